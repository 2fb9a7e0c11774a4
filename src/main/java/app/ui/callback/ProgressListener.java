package app.ui.callback;

/**
 * Callback that receives a float progress value together with an int type code.
 */
public interface ProgressListener {
    void onProgress(float progress, int type);
}
