/*
 * For an ArrayList argument the compiler picks onSearched(ArrayList), the more specific overload;
 * other Lists go to onSearched(List).
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.CloudFile;
import java.util.ArrayList;
import java.util.List;

public interface SearchCallback {
    void onSearchFail(int p0, String p1);
    void onSearched(ArrayList<CloudFile> p0);
    void onSearched(List<CloudFile> p0);
}
