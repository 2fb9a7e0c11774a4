/*
 * Handles a user-info response. On error it releases the game; codes -4 or at or below -10000 also
 * show a dialog whose button releases the game fully, and then the callback's onError runs. On
 * success it updates the VIP flag and the cached cloud user, passes the callback a UserInfo built
 * with the response time, and refreshes the queue dialog if it is showing.
 */
package com.a3733.cwbgamebox.utils

import api.ResponseCallback
import app.solvevia.SolveViaManager
import app.settings.UserManager
import app.util.Callbacks
import com.a3733.cwbgamebox.bean.BeanHmyUserInfo
import com.a3733.lib_solvevia.bean.UserInfo
import dialogs.CommonDialog2

class UserInfoCallback(
    private val callback: Callbacks.ResultCallback<UserInfo>?
) : ResponseCallback<BeanHmyUserInfo>() {

    override fun shouldRetry(errorCode: Int): Boolean {
        return errorCode == -4 || errorCode <= -10000
    }

    override fun onError(errorCode: Int, errMsg: String?) {
        SolveViaManager.getInstance().releaseGame(false)
        if (shouldRetry(errorCode)) {
            CommonDialog2.showWithMode(SolveViaMagic.getActivity(), "提示", errMsg, true, "退出游戏") {
                SolveViaManager.getInstance().releaseGame(true)
            }
        }
        callback?.onError()
    }

    override fun onSuccess(beanHmyUserInfo: BeanHmyUserInfo?) {
        // A null response or null data returns without calling the callback.
        if (beanHmyUserInfo == null) return
        val user = beanHmyUserInfo.data ?: return
        UserManager.getInstance().updateHmyVip(user.is_hmy_vip())
        SolveViaMagic.gameConfig?.setCloud_user(user)
        callback?.onSu(SolveViaMagic.buildUserInfo(user, beanHmyUserInfo.time))
        if (SolveViaMagic.queueDialog?.isShowing == true) {
            SolveViaMagic.queueDialog?.refresh(SolveViaMagic.gameConfig)
        }
    }
}
