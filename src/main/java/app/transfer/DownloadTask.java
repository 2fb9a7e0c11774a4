/*
 * Holds the mutable state of one transfer in public fields with matching getters and setters: its
 * key, title, numeric state, progress, speed, byte counts, listener, the OkGo body request and the
 * upload task that drives it. TaskManager.addTask fills in the title, state and request, then
 * attaches an UploadTask built from this object and its listener.
 */
package app.transfer;

import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.lzy.okgo.request.BaseBodyRequest;

import listener.TaskListener;

public class DownloadTask {

    public String key;
    public String title;
    /**
     * TaskManager sets this to STATE_NONE on creation; its STATE_* constants name the values.
     */
    public int state;
    public TaskListener callback;
    public float progress;
    public long speed;
    public long totalSize;
    public long currentSize;

    /**
     * The prepared request is stored as given; this class neither builds nor sends it.
     */
    public BaseBodyRequest request;
    public com.a3733.gamebox.okserver.upload.UploadTask uploadHandler;


    public TaskListener getCallback() {
        return callback;
    }
    public long getSpeed() {
        return speed;
    }
    public float getProgress() {
        return progress;
    }

    public BaseBodyRequest getRequest() {
        return request;
    }
    public int getState() {
        return state;
    }
    public com.a3733.gamebox.okserver.upload.UploadTask getUploadHandler() {
        return uploadHandler;
    }

    public String getTitle() {
        return title;
    }


    public long getTotalSize() {
        return totalSize;
    }
    public long getCurrentSize() {
        return currentSize;
    }


    /**
     * Only the task itself or a DownloadInfo with the same key counts as equal, so a DownloadTask
     * is never equal to another DownloadTask; hashCode is not overridden to match.
     */
    @Override
    public boolean equals(Object obj) {

        if (this == obj)
            return true;
        if (obj != null && obj instanceof DownloadInfo){
            // A task without a key, as TaskManager.addTask makes, matches no DownloadInfo.
            if (getKey() != null && getKey().equals(((DownloadInfo) obj).getId()))
                return true;
        }
        return false;
    }

    public String getKey() {
        return key;
    }

    /**
     * After clearing, getCallback returns null until setCallback is called again, so code reading
     * the listener must handle its absence.
     */
    public void clearCallback() {
        callback = null;
    }
    public void setCallback(TaskListener callback) {
        this.callback = callback;
    }


    public void setSpeed(long speed) {
        this.speed = speed;
    }
    public void setProgress(float progress) {
        this.progress = progress;
    }

    public void setRequest(BaseBodyRequest request) {
        this.request = request;
    }
    public void setState(int state) {
        this.state = state;
    }
    public void setUploadHandler(com.a3733.gamebox.okserver.upload.UploadTask uploadHandler) {
        this.uploadHandler = uploadHandler;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }
    public void setCurrentSize(long currentSize) {
        this.currentSize = currentSize;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
