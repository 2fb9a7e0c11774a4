package app.ui.callback;

/**
 * Single-method callback invoked to return content to the top.
 */
public interface BackToTopListener {
    void backToTop();
}
