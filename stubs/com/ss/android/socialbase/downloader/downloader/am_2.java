// Stand-in for an internal type of the CSJ SDK's download component (not served): the downloader
// a download task can be handed to. Nothing implements it here.
package com.ss.android.socialbase.downloader.downloader;

public interface am_2 {
}
