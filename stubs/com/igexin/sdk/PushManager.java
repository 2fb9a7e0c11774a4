// Stand-in for the Getui push SDK's PushManager (Getui's own repository, not served). Push can't
// be had here: the client is never registered, so it has no client id.
package com.igexin.sdk;

import android.content.Context;

public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public String getClientid(Context context) {
        return null;
    }
}
