/*
 * Applies the result of a WeChat unbind request to PcAccountSafeActivity. It shows any server
 * message, and for any code other than 0 it resets the row label, shows the tip dialog and clears
 * the stored nickname. Errors are ignored.
 */
package com.a3733.pccloud.ui.mine.setting

import api.ResponseCallback
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.widget.dialog.UnBindWeChatTipDialog
import com.a3733.zyy.R
import app.util2.ToastUtils2

class WxUnbindResultCallback(private val activity: PcAccountSafeActivity) : ResponseCallback<JBeanBase>() {
    override fun onError(code: Int, errMsg: String) {
    }

    override fun onSuccess(t: JBeanBase?) {
        // The message toast appears for every non-null message, whatever the code.
        if (t != null && t.msg != null) {
            ToastUtils2.show(activity.mActivity, t.msg)
        }
        // A null response also goes on to the reset below, because its code does not compare equal
        // to 0.
        if (t?.code == 0)
            return

        activity.binding.itemWxUnBind.setRightText(activity.getString(R.string.set_binding))
        UnBindWeChatTipDialog(activity.mActivity).show()
        activity.saveWxNickname(null)
    }
}
