package listener;

/**
 * Called when the user asks to load again after an error or an empty result.
 */
public interface RetryListener {
    /**
     * Called by the error or empty view when the user taps retry.
     */
    void onRetry();
}
