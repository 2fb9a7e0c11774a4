package app.util2;

/**
 * Result of a runtime permission request made through PermissionRequester.
 */
public interface PermissionCallback {
    /**
     * @param denyNoMore true when every permission asked for was granted
     */
    void onGranted(boolean denyNoMore);

    /**
     * Called when any permission is refused, or when the activity cannot host the request
     * fragment.
     */
    void onDenied();
}
