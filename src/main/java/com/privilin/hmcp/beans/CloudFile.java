/*
 * A plain mutable holder: each getter returns its field and each setter overwrites it, with no
 * checks, copies or defaults. Strings start as null and numbers as zero until set.
 */
package com.privilin.hmcp.beans;

import java.io.Serializable;

/** A file of the cloud instance, or one being moved between the phone and the instance. */
public class CloudFile implements Serializable {
    private String name;
    private String path;
    /**
     * Separate from path; the two are set on their own, and neither setter touches the other.
     */
    private String cloudPath;
    private String url;
    private String fileType;
    private long size;
    private double videoDuration;
    /**
     * A long separate from size, so it can be set without changing the byte count above.
     */
    private long downloadTime;
    /**
     * Separate from name; setting one never changes the other.
     */
    private String downloadedName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getCloudPath() {
        return cloudPath;
    }

    public void setCloudPath(String cloudPath) {
        this.cloudPath = cloudPath;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFileType() {
        return fileType;
    }

    public void setFileType(String fileType) {
        this.fileType = fileType;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public double getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(double videoDuration) {
        this.videoDuration = videoDuration;
    }

    public long getDownloadTime() {
        return downloadTime;
    }

    public void setDownloadTime(long downloadTime) {
        this.downloadTime = downloadTime;
    }

    public String getDownloadedName() {
        return downloadedName;
    }

    public void setDownloadedName(String downloadedName) {
        this.downloadedName = downloadedName;
    }
}
