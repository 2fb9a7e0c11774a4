/*
 * HTTP transport behind the service requests: get, post, file downloads, and clearing pending
 * answers.
 */
package com.privilin.hmcp.business;

public interface IHttp {
    void clear();
    void download(DownloadFileInfo p0, DownloadResponseListener p1);
    void get(RequestWrapper p0, OnResponseListener p1);
    void post(RequestWrapper p0, OnResponseListener p1);
}
