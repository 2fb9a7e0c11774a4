/*
 * Receives deep-link URIs from outside the app, records launch state, and turns the link's query
 * parameters into a BeanAction that ActionNavigator runs on the screen beneath this invisible
 * activity. initData2 reads the incoming intent. Depending on task position and the privacy-tip
 * preference, it either re-sends the URI wrapped in another a3733cloud link or passes it to
 * handleUri, first making a token login call when a token is present. handleUri builds or decodes
 * the action, checks its web URL host, finishes this activity and dispatches the action.
 * launchAction is the reverse path: it encodes an action into a link that this class can parse.
 */
package com.a3733.cwbgamebox.ui.sdk

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import api.CloudApi
import api.ResponseCallback
import app.helper.ActionNavigator
import app.helper.PcCloudLaunchState
import app.settings.PrefsManager
import app.settings.UserManager
import app.util2.GsonFactory
import com.a3733.cwbgamebox.bean.BeanSdkLoginCheck
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.ActivitySdkLaunchBinding
import com.a3733.pccloud.ui.PcCloudMainActivity
import com.a3733.zyy.R
import app.util2.ActivityUtils
import com.jakewharton.rxbinding2.view.RxView
import java.net.URLDecoder
import java.net.URLEncoder
import java.util.concurrent.TimeUnit

open class ExternalLaunchActivity : BaseVBActivity<ActivitySdkLaunchBinding>() {

    companion object {
        fun launchAction(activity: Activity?, action: BeanAction) {
            try {
                val strAction = GsonFactory.getGson().toJson(action)
                val strAcEnCode = URLEncoder.encode(strAction, "UTF-8")
                val strJump = "a3733cloud://launch?action=$strAcEnCode"
                val intent = Intent.parseUri(strJump.toString(), 0)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
                activity?.startActivity(intent)
            } catch (throwable: Throwable) {
                throwable.printStackTrace()
            }
        }
    }
    /**
     * Holds the link being processed. The login callback reads this field when it fires, so it
     * sees whatever initData2 or onNewIntent stored last.
     */
    var uri: Uri? = null

    override fun getLayoutId(): Int = R.layout.activity_sdk_launch

    override fun initData2() {
        try {
            if (intent != null && intent.data != null) {
                uri = intent.data

                val gameName = uri?.getQueryParameter("gameName")
                val packageName = uri?.getQueryParameter("pn")
                // True only when fromSandbox is present and parses as true; an absent parameter
                // gives false.
                val isActive = uri?.getBooleanQueryParameter("fromSandbox", false) == true
                val token = uri?.getQueryParameter("tk")

                // Launch state is written only when pn is non-empty. gameName may still be null
                // and is stored as the tip title unchanged.
                if (!packageName.isNullOrEmpty()) {
                    PcCloudLaunchState.getInstance().setTipMessage(packageName)
                    PcCloudLaunchState.getInstance().tipTitle = gameName
                    PcCloudLaunchState.getInstance().setActive(isActive)
                    PcCloudLaunchState.getInstance().setEnabled(true)
                }

                val showPrivacyTips = PrefsManager.getInstance().isShowPrivacyTips()
                if (!isTaskRoot && !showPrivacyTips) {
                    // A non-empty tk runs the login call first, and handleUri runs either way. The
                    // return skips the finish below, leaving it to handleUri.
                    if (!token.isNullOrEmpty()) {
                        checkLoginAndHandle(token)
                        return
                    } else {
                        handleUri(uri)
                        return
                    }
                } else {
                    uri = Uri.Builder()
                        .scheme("a3733cloud")
                        .authority("action")
                        .appendQueryParameter("data", uri.toString())
                        .build()
                    // This local intent shadows the activity's own intent property inside the
                    // block.
                    val intent = Intent()
                    intent.data = uri
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.putExtra("source", ExternalLaunchActivity::class.java.simpleName)
                    intent.setPackage(this.packageName)
                    startActivity(intent)
                }
            }
            // Reached when there is no data or after the wrapped link is sent. Any thrown error
            // also ends the activity.
            finish()
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            finish()
        }
    }

    /**
     * Both success and error lead to handleUri with the uri field, so a failed token check never
     * blocks the link. Returning false from shouldShowError keeps the request from showing its
     * error.
     */
    private fun checkLoginAndHandle(token: String?) {
        CloudApi.getInstance().sdkLogin(this, token, object : ResponseCallback<BeanSdkLoginCheck>() {
            override fun shouldShowError(): Boolean = false
            override fun onSuccess(check: BeanSdkLoginCheck?) {
                check?.data?.status
                handleUri(uri)
            }

            override fun onError(code: Int, message: String?) {
                handleUri(uri)
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val lp: WindowManager.LayoutParams = window.attributes
        // Zero alpha makes the window invisible while it routes the link.
        lp.alpha = 0.0f
        window.attributes = lp

        // Taps on the page finish the activity; throttleFirst drops further taps within one second
        // of the first.
        RxView.clicks(binding.page).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { this.finishOnClick(this) }
    }

    @SuppressLint("MissingSuperCall")
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent is needed so that initData2, which reads the intent property, sees the new
        // link rather than the one the activity was created with.
        setIntent(intent)
        initData2()
    }

    private fun handleUri(uri: Uri?) {
        try {
            if (uri == null) {
                finish()
                return
            }

            // With inl=true and no logged-in user, the whole link string goes to
            // PcCloudMainActivity.startMainWithData and no action is dispatched.
            val inl = uri.getBooleanQueryParameter("inl", false)
            val gameName = uri.getQueryParameter("gameName")
            if (inl) {
                if (!UserManager.getInstance().isLoggedIn()) {
                    PcCloudMainActivity.startMainWithData(this, null, uri.toString())
                    finish()
                    return
                }
            }

            var actionCode = 0
            var webUrl: String? = null
            try {
                val acStr = uri.getQueryParameter("ac")
                // Long names win over short ones: ac=5&action_code=7 gives actionCode 7, and
                // web_url replaces wu. A non-numeric value throws NumberFormatException, which is
                // caught below and ends the activity without dispatching.
                if (acStr != null) actionCode = acStr.toInt()
                val actionCodeStr = uri.getQueryParameter("action_code")
                if (actionCodeStr != null) actionCode = actionCodeStr.toInt()
                webUrl = uri.getQueryParameter("wu")
                val buStr = uri.getQueryParameter("web_url")
                if (buStr != null) webUrl = buStr
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
                return
            }

            try {
                if (!webUrl.isNullOrEmpty()) {
                    webUrl = URLDecoder.decode(webUrl, "UTF-8")
                }

                var extraId = uri.getQueryParameter("ei")
                val gameIdStr = uri.getQueryParameter("game_id")
                if (gameIdStr != null) {
                    extraId = gameIdStr
                }
                var cateId = uri.getQueryParameter("ci")
                val classIdStr = uri.getQueryParameter("class_id")
                if (classIdStr != null) {
                    cateId = classIdStr
                }
                val text1 = uri.getQueryParameter("t")
                val typeId = uri.getQueryParameter("ti")
                val hejiId = uri.getQueryParameter("hi")
                val isSteam = uri.getBooleanQueryParameter("isSteam", false)
                var action: BeanAction
                val actionParam = uri.getQueryParameter("action")
                // A non-empty action parameter overrides every other parameter. It is URL-decoded
                // and parsed as BeanAction JSON, matching what launchAction encodes; the separate
                // fields are used only when it is absent.
                if (!actionParam.isNullOrEmpty()) {
                    val action1 = URLDecoder.decode(actionParam, "UTF-8")
                    action = GsonFactory.getGson().fromJson(action1, BeanAction::class.java)
                } else {
                    action = BeanAction()
                    action.actionCode = actionCode
                    action.webUrl = webUrl
                    action.extraId = extraId
                    action.cateId = cateId
                    action.typeId = typeId
                    action.text1 = text1
                    action.hejiId = hejiId
                    // 游戏名
                    action.name = gameName
                    // 是否为 steam 游戏
                    action.isSteam = isSteam
                }

                if (!action.webUrl.isNullOrEmpty()) {
                    val host = Uri.parse(action.webUrl).host
                    // The second-to-last host label must be 3733. m.3733.com splits into [m, 3733,
                    // com] and passes, while a.example.com, a single-label host or a URL with no
                    // host fails, and its webUrl becomes "x".
                    if (host == null || host.split('.').let { it.size < 2 || it[it.size - 2] != "3733" }) {
                        // 域名不匹配的外链不予处理
                        action.webUrl = "x"
                    }
                }

                finish()
                // The screen below this one handles the action; it is taken before the main screen finishes.
                val topActivity = com.blankj.utilcode.util.ActivityUtils.getTopActivity()
                // For action codes 103 and 104 PcCloudMainActivity stays open, while every other
                // code closes it first. The check uses the local actionCode from ac or
                // action_code, not the code inside a JSON action.
                if (actionCode != 103
                    && actionCode != 104
                ) {
                    com.blankj.utilcode.util.ActivityUtils.finishActivity(PcCloudMainActivity::class.java, false)
                }
                ActionNavigator.handleAction(topActivity, action)
            } catch (e: Exception) {
                e.printStackTrace()
                finish()
            }
        } catch (throwable: Throwable) {
            throwable.printStackTrace()
            finish()
        }
    }

    /**
     * Called by the throttled page click set up in onCreate.
     */
    private fun finishOnClick(activity: ExternalLaunchActivity) {
        activity.finish()
    }
}
