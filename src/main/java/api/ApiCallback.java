package api;

import android.app.Activity;

/**
 * A {@link ResponseCallback} whose failures arrive at {@link #onFailure(int, String)}; {@link #onStart}
 * is a hook for screens that prepare before a request.
 */
public abstract class ApiCallback<T> extends ResponseCallback<T> {

    public abstract void onFailure(int code, String msg);

    public void onStart(Activity activity) {
    }

    /**
     * Every error the api layer reports reaches onFailure with the same status and message.
     */
    @Override
    public void onError(int status, String errorInfo) {
        onFailure(status, errorInfo);
    }
}
