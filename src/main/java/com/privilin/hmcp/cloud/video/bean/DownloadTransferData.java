package com.privilin.hmcp.cloud.video.bean;

public class DownloadTransferData {
    public String cid;
    public String downloadMode;
    public String files;
}
