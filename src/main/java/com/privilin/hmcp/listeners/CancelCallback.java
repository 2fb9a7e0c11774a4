/*
 * Cancel outcome: a failure for one file, or the list of cancelled files.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.ArrayList;

public interface CancelCallback {
    void onCancelFail(CloudFile p0, int p1, String p2);
    void onCanceled(ArrayList<CloudFile> p0);
}
