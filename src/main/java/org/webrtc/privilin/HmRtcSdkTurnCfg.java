/*
 * Reads a user and a password from config data, stored under the key returned by getHMRTCCfgName,
 * through the inherited field parser. The constructor only logs whether the inherited enable flag
 * is set. getAuthInfo joins the two values into one string while the config is enabled, and gives
 * an empty string otherwise.
 */
package org.webrtc.privilin;

import android.text.TextUtils;
import android.util.Log;

import org.zallenor.utils.FiledStringParser;

public class HmRtcSdkTurnCfg extends HMRTConfig {
    private static final String TAG = "HmRtcSdkTurnCfg";
    private static final String DEFAULT_CFG = "enable:0";
    private static final Boolean DEFAULT_ENABLE = false;
    private static final String FIELD_USER = "user";
    private static final String FIELD_PASSWORD = "password";
    private String mUser;
    private String mPassword;
    /**
     * Computed at class initialization by a static call that has no other dependencies, so it is
     * ready before any constructor runs.
     */
    private static final String HMRTC_KEY = getHMRTCCfgName();

    public HmRtcSdkTurnCfg(String data){
        super(DEFAULT_ENABLE);
        loadData(data,HMRTC_KEY,DEFAULT_CFG,DEFAULT_ENABLE);
        extractValue(getFieldParser());

        if(isEnable()){
            Log.i(TAG, "HMConf enable the config! " + ToString());
        }else{
            setEnable(false);
            Log.i(TAG, "HMConf disable the config! " + ToString());
        }
    }

    private void extractValue(FiledStringParser parser)
    {
        // Missing fields become "", so ToString and getAuthInfo never see null from this step.
        mUser = mParser.getStringValue(FIELD_USER,"");
        mPassword = mParser.getStringValue(FIELD_PASSWORD,"");
    }

    public static String getHMRTCCfgName(){
        return "HMRTC-TurnCfg-V1";
    }

    @Override
    public String ToString(){
        String str = super.ToString();
        if(!TextUtils.isEmpty(mUser)){
            str = str + "," + FIELD_USER + ":" + mUser;
        }
        if(!TextUtils.isEmpty(mPassword)){
            // the password is masked so it never reaches the log
            str = str + "," + FIELD_PASSWORD + ":******";
        }
        return str;
    }

    public String getAuthInfo(){
        if(isEnable()){
            return "@"+ mUser+":" + mPassword;
        }
        return "";
    }

}
