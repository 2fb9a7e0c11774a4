package com.privilin.hmcp.business;

import java.util.List;

public class DownloadFileInfo {
    private List<String> contentTypeList;
    private long downloadedSize;
    private String filePath;
    private long fileSize;
    private long interval;
    private String url;
    public void setContentTypeList(List<String> p0) {
        this.contentTypeList = p0;
    }
    public long getDownloadedSize() {
        return downloadedSize;
    }
    public String getFilePath() {
        return filePath;
    }
    public long getFileSize() {
        return fileSize;
    }
    public long getInterval() {
        return interval;
    }
    public List<String> getContentTypeList() {
        return contentTypeList;
    }
    public String getUrl() {
        return url;
    }
}
