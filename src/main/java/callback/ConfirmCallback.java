package callback;

/**
 * What a confirm button runs before its dialog closes (e.g. clearing the search history).
 */
public interface ConfirmCallback {
    void execute();
}
