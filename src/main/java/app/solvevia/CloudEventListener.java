/*
 * Adapts the cloud player's listener interface so that subclasses only have to supply
 * handleSceneId; every other callback does nothing or writes a log line. Scene changes arrive as a
 * JSON string. onSceneChanged pulls the sceneId field out of that string and passes it on.
 */
package app.solvevia;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.privilin.hmcp.enums.CloudPlayerKeyboardStatus;
import com.privilin.hmcp.enums.ErrorType;
import com.privilin.hmcp.listeners.HmcpPlayerListener;

import org.json.JSONObject;

public abstract class CloudEventListener implements HmcpPlayerListener {

    @Override
    public void onPlayStatus(int type, long duration, String message) {

    }

    @Override
    public void onPlayerError(String code, String msg) {

    }

    @Override
    public void onSuccess() {

    }

    @Override
    public void onError(ErrorType error, String message) {

    }

    @Override
    public void onExitQueue() {

    }

    @Override
    public void onSceneChanged(String message) {
        // Any failure, such as malformed JSON, is printed and swallowed, and handleSceneId is then
        // not called. Example: {"sceneId":"s1"} calls handleSceneId("s1"). An empty message, a
        // missing key or {"sceneId":""} calls nothing.
        try {
            if (!TextUtils.isEmpty(message)) {
                JSONObject jsonObject = new JSONObject(message);
                if (jsonObject.has("sceneId")) {
                    String sceneId = jsonObject.getString("sceneId");
                    if (!TextUtils.isEmpty(sceneId)) {
                        handleSceneId(sceneId);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only receives ids that are non-empty.
     */
    public abstract void handleSceneId(@NonNull String sceneId);

    @Override
    public void onCloudDeviceStatus(String status) {

    }

    @Override
    public void onCloudPlayerKeyboardStatusChanged(CloudPlayerKeyboardStatus status) {

    }

    @Override
    public void onInputMessage(String msg) {

    }

    @Override
    public void onMiscResponse(String msg) {

    }

    @Override
    public void onInterceptIntent(String data) {

    }

    @Override
    public void onInputDevice(int type, int status) {

    }

    @Override
    public void onUpdateCToken() {
    }

    @Override
    public void onMessage(String msg) {
        // Both of these messages are logged at error level under one shared tag.
        Log.e("HmyCloudSdk=======", "onMessage=" + msg);
    }

    @Override
    public void onPermissionNotGranted(String msg) {
        Log.e("HmyCloudSdk=======", "onPermissionNotGranted " + msg);
    }
}
