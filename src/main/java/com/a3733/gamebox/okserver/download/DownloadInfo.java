/*
 * Holds the state of one download and the game details stored with it, as a Serializable bean of
 * getters and setters. The progress fields are volatile, so an update made on one thread shows up
 * on others. The listener and request are transient, so they are lost on serialization and must be
 * set again after deserialization before they are used. Derived getters such as getFilePath,
 * getGameTitle and getCertMd5 compute their values from other fields and return null when those
 * sources are missing.
 */
package com.a3733.gamebox.okserver.download;

import com.lzy.okgo.request.BaseRequest;

import java.io.File;
import java.io.Serializable;

import listener.DownloadListener;

/**
 * One download task: its key (the game id), source url, target file, state and progress, and the
 * game's details ({@link Params}) the install and the statistics read.
 * States: 0 none, 1 waiting, 2 preparing, 3 downloading, 4 paused, 5 finished, 6 error.
 */
public class DownloadInfo implements Serializable {
    /**
     * States are plain ints, not an enum, and setState accepts any value without checking the 0..6
     * range.
     */
    public static final int NONE = 0;
    public static final int WAITING = 1;
    public static final int PREPARE = 2;
    public static final int DOWNLOADING = 3;
    public static final int PAUSE = 4;
    public static final int FINISH = 5;
    public static final int ERROR = 6;

    private String id;
    private String url;
    private String targetFolder;
    private String fileName;
    private long createTime;
    /**
     * Starts at NONE and is volatile, so a change made on one thread is visible to readers on
     * other threads.
     */
    private volatile int state = NONE;
    /**
     * Each size field is volatile on its own, so a reader may see totalSize, downloadedSize and
     * progress taken from different updates.
     */
    private volatile long totalSize;
    private volatile long downloadedSize;
    private volatile long speed;
    private volatile float progress;
    private int installFlag;
    private String downloadTag;
    private String channelCode;
    private Params params;

    /**
     * Transient, so it is not written when serialized and is null after the object is read back.
     */
    private transient DownloadListener listener;
    /**
     * Also transient, so after deserialization it is null until setRequest is called again.
     */
    private transient BaseRequest request;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setTargetFolder(String targetFolder) {
        this.targetFolder = targetFolder;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** The file the download is written to: the target folder plus the file name. */
    public String getFilePath() {
        // If either part is missing, the result is null rather than a partial path.
        if (targetFolder == null || fileName == null) {
            return null;
        }
        // For example, folder /sdcard/dl and name game.apk give /sdcard/dl/game.apk; a relative
        // folder is resolved against the process's working directory.
        return new File(targetFolder, fileName).getAbsolutePath();
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        // There are no transition checks, so any state can follow any other.
        this.state = state;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getDownloadedSize() {
        return downloadedSize;
    }

    public void setDownloadedSize(long downloadedSize) {
        // The value is stored as given; this setter does not recompute progress, which has to be
        // set separately.
        this.downloadedSize = downloadedSize;
    }

    /** Bytes per second over the last progress interval. */
    public long getSpeed() {
        return speed;
    }

    public void setSpeed(long speed) {
        this.speed = speed;
    }

    /** 0..1 */
    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The value is stored as given, with no clamping to the 0..1 range.
        this.progress = progress;
    }

    /** 1 skips the install checks. */
    public int getInstallFlag() {
        return installFlag;
    }

    /** Set while the task is held by the download manager. */
    public String getDownloadTag() {
        return downloadTag;
    }

    public void setDownloadTag(String downloadTag) {
        this.downloadTag = downloadTag;
    }

    public String getChannelCode() {
        return channelCode;
    }

    public Params getParams() {
        return params;
    }

    public void setParams(Params params) {
        // Replacing params changes what getGameTitle, getPackageName and getCertMd5 return, since
        // they read through it on each call.
        this.params = params;
    }

    public String getGameTitle() {
        // Null when params has not been set; getPackageName below follows the same rule.
        return params == null ? null : params.getTitle();
    }

    public String getPackageName() {
        return params == null ? null : params.getPackageName();
    }

    /** The MD5 of the game's signing certificate that the installed package must match. */
    public String getCertMd5() {
        // Null when params is unset or holds no license value.
        return params == null ? null : params.getLicenseMd5();
    }

    public DownloadListener getListener() {
        return listener;
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    public BaseRequest getRequest() {
        return request;
    }

    public void setRequest(BaseRequest request) {
        this.request = request;
    }

    /** The game's details kept with its download. */
    public static class Params implements Serializable {
        /**
         * All fields are Strings, ints or a boolean, so Params serializes along with its
         * DownloadInfo.
         */
        private String title;
        private String titlepic;
        private String packageName;
        private String version;
        /**
         * versionCode is numeric while version is a String, and nothing here keeps the two in
         * step.
         */
        private int versionCode;
        private String classid;
        /**
         * licenseMd5 backs getCertMd5, while appMd5 is a separate value with no link to it in this
         * class.
         */
        private String licenseMd5;
        private String appMd5;
        private boolean canSpeedup;
        private int downloadFrom;
        private String subtitle;
        private String mainTitle;
        private String sectionName;
        private String sizeA;
        private String cate;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTitlepic() {
            return titlepic;
        }

        public void setTitlepic(String titlepic) {
            this.titlepic = titlepic;
        }

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public void setVersionCode(int versionCode) {
            this.versionCode = versionCode;
        }

        public String getClassid() {
            return classid;
        }

        public void setClassid(String classid) {
            this.classid = classid;
        }

        public String getLicenseMd5() {
            return licenseMd5;
        }

        public void setLicenseMd5(String licenseMd5) {
            this.licenseMd5 = licenseMd5;
        }

        public String getAppMd5() {
            return appMd5;
        }

        public void setAppMd5(String appMd5) {
            this.appMd5 = appMd5;
        }

        public boolean isCanSpeedup() {
            return canSpeedup;
        }

        public void setCanSpeedup(boolean canSpeedup) {
            this.canSpeedup = canSpeedup;
        }

        public int getDownloadFrom() {
            return downloadFrom;
        }

        public void setDownloadFrom(int downloadFrom) {
            this.downloadFrom = downloadFrom;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getMainTitle() {
            return mainTitle;
        }

        public void setMainTitle(String mainTitle) {
            this.mainTitle = mainTitle;
        }

        public String getSectionName() {
            return sectionName;
        }

        public void setSectionName(String sectionName) {
            this.sectionName = sectionName;
        }

        public String getSizeA() {
            return sizeA;
        }

        public void setSizeA(String sizeA) {
            this.sizeA = sizeA;
        }

        public String getCate() {
            return cate;
        }

        public void setCate(String cate) {
            this.cate = cate;
        }
    }
}
