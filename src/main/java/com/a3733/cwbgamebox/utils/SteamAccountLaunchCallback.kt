/*
 * Prepares a cloud game launch from a config response. When an account is given, its account and
 * password are packed as Base64-encoded JSON into a startAppParams entry, which is appended after
 * any existing extra_params. The cloud user's play_time then picks the path: below 600 it shows a
 * short-of-time dialog whose action starts the game; otherwise the game launches directly.
 */
package com.a3733.cwbgamebox.utils

import android.app.Dialog
import api.ResponseCallback
import helper.Base64Util
import app.util2.LoadingDialogUtil
import app.helper.ListUtils
import com.a3733.cwbgamebox.bean.HmyGameConfigBean
import com.a3733.gamebox.bean.BeanGame
import com.a3733.lib_solvevia.bean.GameInfo
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.pccloud.widget.dialog.HmyShortOfTimeNewDialog
import org.json.JSONObject
import java.util.ArrayList

class SteamAccountLaunchCallback(
    private val account: BeanSteamAccount?,
    private val game: BeanGame?
) : ResponseCallback<HmyGameConfigBean>() {

    override fun onError(errorCode: Int, errMsg: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onSuccess(bean: HmyGameConfigBean?) {
        if (bean == null) return
        val data = bean.data ?: return
        account?.let { acc ->
            val param = GameInfo.Params()
            param.key = "startAppParams"
            val jo = JSONObject()
            jo.put("account", acc.account)
            jo.put("password", acc.password)
            param.value = Base64Util.encode(jo.toString())
            val paramList = ArrayList<GameInfo.Params>()
            val extraParams = data.extra_params
            // Existing params keep their order and the new entry goes last; a null or empty list
            // ends up holding only the account entry.
            if (!ListUtils.isNullOrEmpty(extraParams)) {
                extraParams?.let { paramList.addAll(it) }
            }
            paramList.add(param)
            data.extra_params = paramList
        }
        val user = data.cloud_user
        // A missing cloud user counts as 0, so it takes the short-of-time path.
        val playTime = user?.play_time ?: 0L
        if (playTime < 600) {
            var dialog: Dialog? = null
            val activity = SolveViaMagic.getActivity()
            if (activity != null) {
                dialog = HmyShortOfTimeNewDialog(activity, false, StartGameAction(game, data))
            }
            dialog?.let { LoadingDialogUtil.dismiss() }
            dialog?.show()
            return
        }
        SolveViaMagic.launchGameIfNeeded(SolveViaMagic.getActivity(), game ?: return, data)
    }
}
