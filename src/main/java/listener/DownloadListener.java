package listener;

import com.a3733.gamebox.okserver.download.DownloadInfo;

/**
 * What a download task reports, on the main thread: added, each state/progress change, finished,
 * failed (with a message and the cause) and removed.
 */
public abstract class DownloadListener {

    /**
     * Optional. The default does nothing.
     */
    public void onAdd(DownloadInfo downloadInfo) {
    }

    /**
     * Subclasses must handle these three.
     */
    public abstract void onProgress(DownloadInfo downloadInfo);

    public abstract void onFinish(DownloadInfo downloadInfo);

    public abstract void onError(DownloadInfo downloadInfo, String errorMsg, Exception e);

    /**
     * Optional. The default does nothing.
     */
    public void onRemove(DownloadInfo downloadInfo) {
    }
}
