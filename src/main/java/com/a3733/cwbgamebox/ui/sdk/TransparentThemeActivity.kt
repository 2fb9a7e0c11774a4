/*
 * Acts as an invisible pass-through screen that reads intent extras, does one action, then closes
 * itself. initData2 applies optional fullscreen and orientation settings, then either shows an ad
 * dialog through AdDialogManager and closes when its callback fires, or opens login if asked and
 * closes at once. Any exception in that flow also ends in closing.
 */
package com.a3733.cwbgamebox.ui.sdk

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.WindowManager
import app.helper.AdDialogManager
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityTransparentThemeBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.zyy.R
import com.blankj.utilcode.util.ActivityUtils
import com.jakewharton.rxbinding2.view.RxView
import screen.ScreenManager
import java.util.concurrent.TimeUnit

class TransparentThemeActivity : BaseVBActivity<ActivityTransparentThemeBinding>() {
    var isFullScreen = false

    override fun getLayoutId(): Int = R.layout.activity_transparent_theme

    override fun initData2() {
        try {
            val startType = intent.getStringExtra("start_type")
            val orientation = intent.getStringExtra("orientation")
            // Defaults to false when the extra is absent, so the window keeps its normal flags.
            isFullScreen = intent.getBooleanExtra("is_full_screen", false)

            if (isFullScreen) {
                window?.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                ScreenManager.getInstance().setCutoutEnabled(false).applyTo(this)
            }

            try {
                if (!orientation.isNullOrEmpty()) {
                    // A non-numeric extra makes parseInt throw; the catch below logs it and leaves
                    // the orientation as it was.
                    requestedOrientation = Integer.parseInt(orientation)
                    requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LOCKED
                }
            } catch (t: Throwable) {
                t.printStackTrace()
            }

            if ("activity_ads" == startType) {
                val boxPosition = intent.getIntExtra("box_position", 0)
                val gameId = intent.getStringExtra("game_id")
                val systemId = intent.getStringExtra("system_id")

                // Values may be null when the caller omitted game_id or system_id; box_position
                // falls back to "0".
                val config = java.util.HashMap<String, String?>()
                config["box_position"] = boxPosition.toString()
                config["gameId"] = gameId
                config["system_id"] = systemId
                AdDialogManager.instance.enabled = false
                // The callback's argument is ignored; whatever the dialog reports, this screen
                // closes.
                AdDialogManager.instance.tryShow(this, config) { _ -> launchMainAndFinish() }

            } else {
                if ("activity_login" == startType) {
                    // This screen closes straight after starting login, without waiting for its
                    // result.
                    LoginActivity.startForResult(this)
                }
                launchMainAndFinish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            launchMainAndFinish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Make window fully invisible
        val lp = window.attributes
        lp.alpha = 0f
        window.attributes = lp

        // throttleFirst keeps only the first tap in each one-second window, so repeated taps
        // trigger one close.
        RxView.clicks(binding.page)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { launchMainAndFinish() }
    }

    private fun launchMainAndFinish() {
        try {
            // Finishes every live instance of this class; if that throws, only this one is
            // finished, and only while still alive.
            ActivityUtils.finishActivity(TransparentThemeActivity::class.java)
        } catch (t: Throwable) {
            if (ActivityUtils.isActivityAlive(this)) {
                finish()
            }
        }
    }

    override fun finish() {
        // Passing zero for both animations removes the exit transition on every close path.
        overridePendingTransition(0, 0)
        super.finish()
    }
}
