package viewer;

/**
 * A screen-mode change on a viewer screen: whether the status bar is shown and whether content
 * may extend into a display cutout.
 */
public class ViewerEvent {
    /**
     * Both flags are final; each applied mode gets a new event.
     */
    public final boolean statusBarVisible;
    public final boolean cutoutEnabled;

    public ViewerEvent(boolean statusBarVisible, boolean cutoutEnabled) {
        this.statusBarVisible = statusBarVisible;
        this.cutoutEnabled = cutoutEnabled;
    }
}
