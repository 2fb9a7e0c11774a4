package com.privilin.hmcp.business;

import java.util.List;

/**
 * One file to download over HTTP: its size, how much is already on the phone (the download resumes
 * from there), where it goes, its URL, the pause between progress reports (ms), and the content
 * types accepted ("all" for any).
 */
public class DownloadFileInfo {
    private final long fileSize;
    /**
     * The resumed download starts at this offset, and 0 fetches the whole file. With 40 MB of a
     * 100 MB file on the phone, 60 MB is left to fetch.
     */
    private final long downloadedSize;
    private final String filePath;
    private final String url;
    private final long interval;
    /**
     * This is not set by the constructor, so it is null until setContentTypeList is called.
     */
    private List<String> contentTypeList;

    /**
     * Values are stored as given. Nothing checks that downloadedSize <= fileSize or that interval
     * > 0.
     */
    public DownloadFileInfo(long fileSize, long downloadedSize, String filePath, String url, long interval) {
        this.fileSize = fileSize;
        this.downloadedSize = downloadedSize;
        this.filePath = filePath;
        this.url = url;
        this.interval = interval;
    }

    public long getFileSize() {
        return fileSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getUrl() {
        return url;
    }

    public long getInterval() {
        return interval;
    }

    public List<String> getContentTypeList() {
        return contentTypeList;
    }

    public void setContentTypeList(List<String> contentTypeList) {
        this.contentTypeList = contentTypeList;
    }
}
