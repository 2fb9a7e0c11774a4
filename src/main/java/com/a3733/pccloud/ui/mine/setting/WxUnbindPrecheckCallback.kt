/*
 * Handles the has-password check that comes before unbinding WeChat in PcAccountSafeActivity. An
 * error response prompts the user to set a password, with an action that opens password reset. Any
 * other response whose code is not 0 asks for confirmation and then opens the unbind dialog. A
 * successful unbind resets the row label, shows a tip and clears the stored nickname.
 */
package com.a3733.pccloud.ui.mine.setting

import android.content.DialogInterface
import api.ResponseCallback
import app.helper.ActionNavigator
import app.util2.DialogUtils2
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.widget.dialog.UnBindWeChatDialog
import com.a3733.gamebox.widget.dialog.UnBindWeChatTipDialog
import com.a3733.zyy.R

class WxUnbindPrecheckCallback(private val activity: PcAccountSafeActivity) :
    ResponseCallback<JBeanBase>() {
    override fun onError(code: Int, errMsg: String) {
        DialogUtils2.showMessageWithAction(
            activity.mActivity,
            activity.getString(R.string.your_current_account_has_not_set_a_password)
        ) { dialog: DialogInterface?, which: Int ->
            ActionNavigator.openPasswordReset(
                activity.mActivity,
                ""
            )
        }
    }

    override fun onSuccess(t: JBeanBase?) {
        // A code of 0 ends here with no dialog; a null response goes on to the confirmation.
        if (t?.code == 0) {
            return
        }
        DialogUtils2.showMessageWithAction(
            activity.mActivity,
            activity.getString(R.string.confirm_to_unbind_the_current_micro_signal)
        ) { dialog: DialogInterface?, which: Int ->
            UnBindWeChatDialog(activity.mActivity).setOnIWxBindListener { unbound ->
                if (unbound) {
                    activity.binding.itemWxUnBind.setRightText(activity.getString(R.string.set_binding))
                    UnBindWeChatTipDialog(activity.mActivity).show()
                    activity.saveWxNickname(null)
                }
            }.show()
        }
    }
}
