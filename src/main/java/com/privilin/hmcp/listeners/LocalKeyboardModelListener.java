/*
 * Ten void methods, so the only route back to the caller is the GetCloudIMECallback given to
 * onCheckImeType and onCheckImeTypeFinished. onKeyboardEvent is overloaded on a String or int
 * second argument.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.enums.ScreenOrientation;

public interface LocalKeyboardModelListener {
    void onCallbackLocalKeyboardShow();
    void onCheckImeType(GetCloudIMECallback p0);
    void onCheckImeTypeFinished(GetCloudIMECallback p0);
    void onInputHide();
    void onKeyboardEvent(String p0, String p1);
    void onKeyboardEvent(String p0, int p1);
    void onRegisterKeyboardListener();
    void onSendKeyboardHeightPercent();
    void onSendText(String p0);
    void onScreenOrientationForKeyboard(ScreenOrientation p0);
}
