/*
 * Drives the activity's loading progress views, ticking every 50 ms over the given duration. When
 * the activity is polling, progress counts time from earlier rounds against allAskTimes; each
 * finish adds this duration to that total, bumps currentCount and requests equipment again.
 * Otherwise progress covers only this timer, and on finish it stays at 99%.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import android.os.CountDownTimer
import util.ActivityValidator

class LoadingCountDownTimer(
    private val durationMillis: Long,
    private val text: String?,
    private val activity: CloudPlayActivity,
    private val showText: Boolean?,
) : CountDownTimer(durationMillis, 50) {
    var loadingTextStr: String? = null

    override fun onTick(millisUntilFinished: Long) {
        loadingTextStr = text
        // Once the activity is invalid, its mTimer is cancelled and no view is updated.
        if (ActivityValidator.isActivityInvalid(activity.selfActivity)) {
            activity.mTimer?.cancel()
            return
        }
        // Capped at 99 so the bar never reads 100%. Example: duration 2000 with 500 left gives 75;
        // when polling, currentSunTimes 4000 and allAskTimes 10000 give 55.
        val progressValue = if (activity.isRollPoling) {
            ((activity.currentSunTimes + durationMillis - millisUntilFinished) * 100f /
                    activity.allAskTimes).toInt()
        } else {
            ((durationMillis - millisUntilFinished) * 100f / durationMillis).toInt()
        }.let { if (it > 99) 99 else it }

        activity.binding.progress.progress = progressValue
        if (showText == true) activity.binding.tvProgressTxt.text = loadingTextStr.toString()
        activity.binding.tvProgress.text = "$progressValue%"
    }

    override fun onFinish() {
        if (activity.isRollPoling) {
            activity.currentSunTimes += durationMillis
            activity.currentCount++
            activity.requestEquipment(false)
        } else {
            activity.binding.progress.progress = 99
            if (showText == true) activity.binding.tvProgressTxt.text = loadingTextStr.toString()
            activity.binding.tvProgress.text = "99%"
        }
    }
}
