package com.a3733.gamebox.okserver.download;

import downloader.DownloadManager;

/**
 * Where the app gets its download manager.
 */
public class DownloadService {

    public static DownloadManager getDownloadManager() {
        // Delegates to DownloadManager.getInstance, so all callers share whatever instance it
        // returns.
        return DownloadManager.getInstance();
    }
}
