/*
 * Three void callbacks; each onSendFail overload is picked by the argument's static type, Object
 * or HmInputOp.
 */
package com.privilin.hmcp.listeners;

import com.privilin.hmcp.beans.HmInputOp;

public interface HmInputOpListener {
    void onSendFail(Object p0, String p1);
    void onSendFail(HmInputOp p0, String p1);
    void onSendSuccess(HmInputOp p0);
}
