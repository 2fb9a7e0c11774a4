/*
 * Holds a client token timestamp taken from a Bundle, plus a flag that marks waiting for an
 * update. parseTokenTimeStamp extracts the value, updateTimeStamp stores it, and getTokenTimeStamp
 * reports it, with -1 meaning none.
 */
package com.privilin.hmcp.model;

import android.os.Bundle;

import com.privilin.hmcp.listeners.HmcpPlayerListener;
import com.privilin.hmcp.utils.LogUtils;

public class TokenTimeStampModel {
    private Long cTokenTimeStamp;
    private boolean isWaitForUpdate;

    private static final String TAG = "TokenTimeStampModel";
    public TokenTimeStampModel() {

    }

    /**
     * Returns whether the listener was notified; a null listener gives false without logging.
     */
    public boolean callbackUpdateToken(HmcpPlayerListener listener) {
        if(listener!=null){
            listener.onUpdateCToken();
            LogUtils.i(TAG, "update cToken callback");
            return true;
        }else {
            return false;
        }
    }

    public long getTokenTimeStamp() {
        // An unset value is reported as -1, the same as the parse sentinel.
        return cTokenTimeStamp == null ? -1: cTokenTimeStamp;
    }

    public boolean isWait() {
        return isWaitForUpdate;
    }

    /**
     * True whenever any timestamp is stored, whatever its value.
     */
    public boolean needUpdateTimeStamp() {
        return cTokenTimeStamp != null;
    }

    public Long parseTokenTimeStamp(Bundle info) {
        if (info == null) {
            return null;
        }

        long tokenStamp = -1;

        String cTokenTimeStampKey = "c_token_time_stamp";
        if(info.containsKey(cTokenTimeStampKey)){
            tokenStamp = info.getLong(cTokenTimeStampKey,-1);
        }

        // An absent key and a stored -1 both end up as null.
        if (tokenStamp != -1) {
            return tokenStamp;
        }

        return null;
    }

    public void updateTimeStamp(Long tokenStamp) {
        cTokenTimeStamp = tokenStamp;
    }

    /**
     * A boolean overload distinct from Object.wait(); it only sets the flag and does not block.
     */
    public void wait(boolean wait) {
        isWaitForUpdate = wait;
    }
}
