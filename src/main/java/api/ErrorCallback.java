package api;

/**
 * A {@link ResponseCallback} for callers that leave failures to the api layer (which already shows the
 * server's message): onError does nothing unless overridden.
 */
public abstract class ErrorCallback<T> extends ResponseCallback<T> {

    /**
     * Empty: errors are dropped here unless a subclass overrides this.
     */
    @Override
    public void onError(int status, String errorInfo) {
    }
}
