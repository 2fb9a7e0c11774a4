/*
 * Callback that receives a height, a keyboard flag and an action string.
 */
package app.text;

public interface StyleCallback {

    void onResult(int height, boolean withKeyBoard, String action);
}
