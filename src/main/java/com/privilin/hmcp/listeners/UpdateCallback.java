/*
 * Two callbacks: onUpdated receives an ArrayList of CloudFile, onUpdateFail an int and a String.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.ArrayList;

public interface UpdateCallback {
    void onUpdateFail(int p0, String p1);
    void onUpdated(ArrayList<CloudFile> p0);
}
