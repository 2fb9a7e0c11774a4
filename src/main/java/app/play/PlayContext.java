/*
 * Declares what a play session exposes: its activity, picture-in-picture state, game info, dialog
 * listener, network changes, callback status and play time.
 */
package app.play;

import android.app.Activity;

import com.a3733.lib_solvevia.bean.GameInfo;
import com.privilin.hmcp.enums.NetWorkState;

public interface PlayContext {
    Activity getActivity();
    boolean isInPip();
    GameInfo getGameInfo();
    void setDialogListener(PlayDialogListener listener);
    void onNetworkChanged(NetWorkState networkState);
    void setHmyPlayCallbackStatus(int callbackStatus, String errorMsg);
    void upPlayTime(long time);
}
