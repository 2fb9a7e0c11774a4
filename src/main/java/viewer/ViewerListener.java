package viewer;

/**
 * Told of screen-mode changes applied to a viewer screen (see screen.ScreenManager.register).
 */
public interface ViewerListener {
    /**
     * Called after the window has been changed, once per applied mode.
     */
    void onEvent(ViewerEvent event);
}
