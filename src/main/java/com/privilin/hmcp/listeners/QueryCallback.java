/*
 * Two callbacks: onQuery receives a CloudFile list, onQueryFail an int and a String.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface QueryCallback {
    void onQuery(List<CloudFile> p0);
    void onQueryFail(int p0, String p1);
}
