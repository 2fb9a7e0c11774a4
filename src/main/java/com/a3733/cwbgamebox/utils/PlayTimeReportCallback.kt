/*
 * Handles the result of a play-time report. Both paths first clear SolveViaMagic.reportSent so a
 * later report can be sent. On error, a non-silent report releases the game, and codes that count
 * as retryable show a dialog whose button releases the game fully. On success, the returned
 * play_time is written to the cached cloud user and to SolveViaManager, together with free_time as
 * the duration. Each outcome is logged with the report type.
 */
package com.a3733.cwbgamebox.utils

import android.util.Log
import api.ResponseCallback
import app.solvevia.CloudConstants
import app.solvevia.SolveViaManager
import com.a3733.cwbgamebox.bean.BeanHmyPlayTime
import dialogs.CommonDialog2

class PlayTimeReportCallback(
    private val silent: Boolean,
    private val reportType: Int
) : ResponseCallback<BeanHmyPlayTime>() {

    override fun shouldRetry(errorCode: Int): Boolean {
        // Codes -40, -1 and -4, and any code at or below -10000, count here; onError uses the same
        // set to decide whether to show a dialog.
        return errorCode == -40 || errorCode == -1 || errorCode == -4 || errorCode <= -10000
    }

    override fun onError(errorCode: Int, errMsg: String?) {
        SolveViaMagic.reportSent = false
        if (!silent) SolveViaManager.getInstance().releaseGame(false)
        if (shouldRetry(errorCode)) {
            // Codes -40 and -1 show a dialog only for ACTIVE reports, while other matching codes
            // show one for every type except PASSIVE. For example, -4 on an ACTIVE report shows
            // errMsg.
            when (errorCode) {
                -40 -> {
                    if (reportType == CloudConstants.ReportType.ACTIVE) {
                        CommonDialog2.showWithMode(
                            SolveViaMagic.getActivity(), "游戏时长已耗尽",
                            "您的游戏时长已耗尽，已为您断开连接", true, "退出游戏"
                        ) { SolveViaManager.getInstance().releaseGame(true) }
                    }
                }
                -1 -> {
                    if (reportType == CloudConstants.ReportType.ACTIVE) {
                        CommonDialog2.showWithMode(
                            SolveViaMagic.getActivity(), "网络异常",
                            "检测到网络连接异常，已为你断开连接", true, "退出游戏"
                        ) { SolveViaManager.getInstance().releaseGame(true) }
                    }
                }
                else -> {
                    if (reportType != CloudConstants.ReportType.PASSIVE) {
                        CommonDialog2.showWithMode(
                            SolveViaMagic.getActivity(), "提示", errMsg, true, "退出游戏"
                        ) { SolveViaManager.getInstance().releaseGame(true) }
                    }
                }
            }
        }
        Log.e(SolveViaManager.LOG_TAG, "reportType=$reportType,游戏时长:report error errorCode=$errorCode errMsg=$errMsg")
    }

    override fun onSuccess(time: BeanHmyPlayTime?) {
        SolveViaMagic.reportSent = false
        time?.let {
            it.data?.let { data ->
                val user = SolveViaMagic.gameConfig?.cloud_user
                user?.play_time = data.play_time
                SolveViaManager.getInstance().upPlayTime(data.play_time)
                SolveViaManager.getInstance().setDuration(data.free_time)
            }
        }
        Log.e(SolveViaManager.LOG_TAG, "reportType=$reportType,游戏时长:report success")
    }
}
