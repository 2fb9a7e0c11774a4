package callback;

/**
 * Receives the result of a load that may be served from a cache or from the server.
 */
public interface ResultCallback<T> {
    void onResult(T t);
}
