/*
 * Two callbacks: onWorking receives a CloudFile list, onWorkingFail an int and a String.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.List;

public interface WorkingFileCallback {
    void onWorking(List<CloudFile> p0);
    void onWorkingFail(int p0, String p1);
}
