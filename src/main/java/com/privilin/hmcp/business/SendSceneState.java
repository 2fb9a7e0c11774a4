/*
 * Turns each scene the session reaches into one onSceneChanged call whose payload is a JSON string
 * holding only the scene name, such as {"sceneId":"firstFrameArrival"}. Every public method passes
 * its fixed scene name to send, which does the null check and the JSON building.
 */
package com.privilin.hmcp.business;

import android.content.Context;

import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.LogUtils;

import org.json.JSONException;
import org.json.JSONObject;

/** Tells the app that the session reached a scene: onSceneChanged with {"sceneId": ...}. */
public class SendSceneState {
    private static final String TAG = "SendSceneState";

    public static void firstFrameArrival(Context context, HmcpPlayerListener listener) {
        send(listener, "firstFrameArrival");
    }

    public static void exchangeControlSuccess(Context context, HmcpPlayerListener listener) {
        send(listener, "exchangeControlSuccess");
    }

    public static void exchangeControlRestoreSuccess(Context context, HmcpPlayerListener listener) {
        send(listener, "exchangeControlRestoreSuccess");
    }

    public static void exchangeControlFail(Context context, HmcpPlayerListener listener) {
        send(listener, "exchangeControlFail");
    }

    public static void exchangeControlRestoreFail(Context context, HmcpPlayerListener listener) {
        send(listener, "exchangeControlRestoreFail");
    }

    public static void exchangeControlOtherFail(Context context, HmcpPlayerListener listener) {
        send(listener, "exchangeControlOtherFail");
    }

    /**
     * With no listener the scene is only logged and dropped; a JSONException while building the
     * payload is logged and no call is made.
     */
    private static void send(HmcpPlayerListener listener, String sceneId) {
        if (listener == null) {
            LogUtils.d(TAG, "no listener for scene " + sceneId);
            return;
        }
        try {
            // put returns the same JSONObject, so the object is built and serialised in one
            // expression.
            listener.onSceneChanged(new JSONObject().put("sceneId", sceneId).toString());
        } catch (JSONException e) {
            LogUtils.e(TAG, "scene " + sceneId + ": " + e);
        }
    }
}
