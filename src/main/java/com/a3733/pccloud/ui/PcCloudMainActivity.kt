/*
 * Hosts a four-tab main screen whose home, game library, welfare and mine fragments are created
 * lazily and swapped by hiding the current one and showing or adding the target in one
 * transaction. The companion builders send a CLEAR_TOP intent that can carry a push ad bean, a
 * "main_with_data" URI string and extra string pairs. initData2 reads the ad, onPostCreate shows
 * it and then handleMainData opens the URI, and onNewIntent repeats the URI handling after
 * replacing the stored intent. A string event bus subscription lets other code finish this screen
 * or refresh the user until onDestroy disposes it.
 */
package com.a3733.pccloud.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils

import androidx.fragment.app.Fragment

import app.helper.ActivityMonitor
import app.helper.AdDialogManager
import app.helper.AppUtils
import app.helper.NotifyHelper
import app.helper.OneKeyLoginManager
import app.settings.AdCache
import app.settings.IndexConfig
import app.settings.UmengAnalytics
import app.settings.UserManager
import app.util2.ActivityUtils
import app.util2.ToastUtils2

import com.a3733.cwbgamebox.ui.base.BaseVBTabActivity
import com.a3733.cwbgamebox.ui.sdk.ExternalLaunchActivity
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.databinding.ActivityPcCloudMainBinding
import com.a3733.pccloud.ui.gamelib.MainGameLibFragment
import com.a3733.pccloud.ui.home.MainPcHomeFragment
import com.a3733.pccloud.ui.mine.MainPcMineFragment
import com.a3733.pccloud.ui.welfare.PcWelfareFragment
import com.a3733.zyy.R
import com.reyun.tracking.sdk.Tracking

import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

import manager.ActivityManager2
import bus.RxBus

class PcCloudMainActivity : BaseVBTabActivity<ActivityPcCloudMainBinding>() {
    companion object {
        /**
         * FLAG_ACTIVITY_CLEAR_TOP removes activities stacked above an existing instance of this
         * screen in the task.
         */
        fun startMain(context: Context?) {
            val intent = Intent(context, PcCloudMainActivity::class.java)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ActivityUtils.startActivity(context, intent)
        }

        fun startMainWithAd(context: Context?, pushAd: BeanPushAd?) {
            val intent = Intent(context, PcCloudMainActivity::class.java)
            if (pushAd != null) {
                intent.putExtra("serializable", pushAd)
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ActivityUtils.startActivity(context, intent)
        }

        fun startMainWithData(context: Context?, pushAd: BeanPushAd?, mainWithData: String?) {
            startMainWithExtras(context, pushAd, mainWithData, null)
        }

        /**
         * A null or empty mainWithData adds no "main_with_data" extra, so handleMainData does
         * nothing for it; each map entry is added as a string extra with its key and value as
         * given.
         */
        fun startMainWithExtras(
            context: Context?,
            pushAd: BeanPushAd?,
            mainWithData: String?,
            extras: Map<String?, String?>?
        ) {
            val intent = Intent(context, PcCloudMainActivity::class.java)
            if (pushAd != null) {
                intent.putExtra("serializable", pushAd)
            }
            if (!TextUtils.isEmpty(mainWithData)) {
                intent.putExtra("main_with_data", mainWithData)
            }
            if (extras != null) {
                for ((key, value) in extras) {
                    intent.putExtra(key, value)
                }
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            ActivityUtils.startActivity(context, intent)
        }

        /**
         * setPackage limits resolution of the parsed URI to this app's own components, so the data
         * cannot open another app.
         */
        private fun launchUri(uri: String?, activity: PcCloudMainActivity, user: BeanUser?) {
            val intent = Intent()
            intent.setData(Uri.parse(uri))
            intent.setPackage(activity.packageName)
            ActivityUtils.startActivity(activity, intent)
        }
    }

    /**
     * Read once from the launch intent in initData2 and shown from onPostCreate whenever it is
     * non-null.
     */
    private var pushAd: BeanPushAd? = null
    private var subscription: Disposable? = null

    private var homeFragment: Fragment? = null
    private var gameLibFragment: Fragment? = null
    private var welfareFragment: Fragment? = null
    private var mineFragment: Fragment? = null

    private var currentFragment: Fragment? = null

    /**
     * Time in milliseconds of the press that started the current two-second exit window; zero
     * until the first press.
     */
    private var lastBackPressTime: Long = 0
    /**
     * Keeps the ad confirm dialog to a single showing for this instance.
     */
    private var firstPostCreate = true

    override fun isHelperEnabled(): Boolean {
        return false
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_cloud_main
    }

    override fun initData2() {
        val intent = intent
        if (intent != null) {
            pushAd = intent.getSerializableExtra("serializable") as BeanPushAd?
        }
    }

    fun initListener() {
    }

    /**
     * A press on any tab but home switches to the first tab without exiting. On home, presses at
     * 1000 and 2500 ms differ by 1500, under 2000, so the second exits; a second press at 3500
     * instead differs by 2500, shows the toast again and restarts the window.
     */
    override fun onBackPressed() {
        if (!binding.tabGroup.isHomeTabSelected()) {
            binding.tabGroup.setCheck(0)
            return
        }

        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            super.onBackPressed()
        } else {
            lastBackPressTime = System.currentTimeMillis()
            ToastUtils2.show(selfActivity, getString(R.string.exit_once_again))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityUtils.setStatusBarDarkMode(selfActivity, true)

        setupTabs2()

        // Only a fresh start adds the home tab; after a restore the fragment manager re-adds saved
        // fragments, and adding home again would stack a second copy. The cached fields and
        // currentFragment are then taken from the restored fragments.
        if (savedInstanceState == null) {
            showFragment(getHomeFragment())
        } else {
            for (f in supportFragmentManager.fragments) {
                when (f) {
                    is MainPcHomeFragment -> homeFragment = f
                    is MainGameLibFragment -> gameLibFragment = f
                    is PcWelfareFragment -> welfareFragment = f
                    is MainPcMineFragment -> mineFragment = f
                }
            }
            // The fragment that was visible when state was saved is the one not hidden; if all are
            // hidden or absent this stays null, and the next showFragment hides nothing.
            currentFragment = listOf(homeFragment, gameLibFragment, welfareFragment, mineFragment)
                .firstOrNull { it != null && !it.isHidden }
        }

        // Only the exact strings "destroy_activity" and "refresh_user_info" act; any other string
        // posted on the bus is ignored.
        subscription = RxBus.getDefault().toObservable(String::class.java).subscribe(Consumer { obj ->
            obj?.apply {
                if ("destroy_activity" == this) {
                    finish()
                } else if ("refresh_user_info" == this) {
                    refreshUser()
                }
            }
        })

        parseIntent()

        NotifyHelper.registerUnreadListener(true)
        NotifyHelper.setUserInfo(this, UserManager.getInstance().getCurrentUser())

        initListener()
    }

    /**
     * The screen's own subscription is disposed before super.onDestroy, and the shared bus is
     * cleared only at the very end.
     */
    override fun onDestroy() {
        RxBus.dispose(subscription)
        ToastUtils2.cancel()

        OneKeyLoginManager.getInstance().setCallback(null)
        super.onDestroy()

        if (IndexConfig.getInstance().isAccessTrackingIo) {
            Tracking.exitSdk()
        }

        RxBus.getDefault().clear()
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Without setIntent, parseIntent and handleMainData would keep reading the intent that
        // first created the activity.
        setIntent(intent)

        parseIntent()

        handleMainData()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        OneKeyLoginManager.getInstance().startLogin(selfActivity)

        ActivityMonitor.getInstance().attach(selfActivity)
        AdCache.getShared().onPageShown(selfActivity)

        // onPostCreate runs again for a recreated instance, but that has a new flag set to true,
        // so the guard only protects against repeat calls on this object.
        if (firstPostCreate) {
            firstPostCreate = false
            AdDialogManager.getInstance().showConfirmDialog(selfActivity)
        }

        if (pushAd != null) {
            AppUtils.showPushAd(selfActivity, pushAd!!)
        }

        // Covers the launch path; onNewIntent covers an instance that is reused.
        handleMainData()
    }

    override fun onResume() {
        UmengAnalytics.getInstance().init(selfActivity)

        // Done before super.onResume so the home tab is already selected when the screen becomes
        // visible.
        if (ActivityManager2.getInstance().shouldShowHome()) {
            binding.tabGroup.setCheck(0)
        }

        super.onResume()
        // refreshUser is skipped while isFastResume(5000) reports true, which avoids reloading the
        // user on every quick resume.
        if (!isFastResume(5000)) {
            refreshUser()
        }
    }

    fun parseIntent() {
        // Replacing the intent with an empty one drops every extra, including "main_with_data", so
        // a following handleMainData finds nothing and the service is not reopened on later reads.
        if (intent.hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            NotifyHelper.openService(this)
            setIntent(Intent())
        }
    }

    /**
     * The restore path in onCreate fills these fields first, so after recreation the getters
     * return the restored fragments rather than new ones.
     */
    fun getHomeFragment(): Fragment? {
        if (homeFragment == null) {
            homeFragment = MainPcHomeFragment()
        }
        return homeFragment
    }

    fun getGameLibFragment(): Fragment? {
        if (gameLibFragment == null) {
            gameLibFragment = MainGameLibFragment()
        }
        return gameLibFragment
    }

    fun getWelfareFragment(): Fragment? {
        if (welfareFragment == null) {
            welfareFragment = PcWelfareFragment()
        }
        return welfareFragment
    }

    fun getMineFragment(): Fragment? {
        if (mineFragment == null) {
            mineFragment = MainPcMineFragment()
        }
        return mineFragment
    }

    /**
     * getBooleanQueryParameter treats "false" or "0" as false and a missing parameter as true. A
     * URI ending "?inl=0" therefore skips login and opens directly. A logged-out user with no such
     * parameter, and a source that is not ExternalLaunchActivity's simple name, goes through
     * one-key login first, and the URI is opened from its callback.
     */
    fun handleMainData() {
        val mainWithData = intent.getStringExtra("main_with_data")
        intent.getStringExtra("app_id")
        val source = intent.getStringExtra("source")
        if (!TextUtils.isEmpty(mainWithData)) {
            val uri = Uri.parse(mainWithData)
            val allowLogin = uri.getBooleanQueryParameter("inl", true)
            if (!UserManager.getInstance().isLoggedIn()
                && allowLogin
                && ExternalLaunchActivity::class.java.simpleName != source
            ) {
                val activity = this
                UserManager.getInstance().oneKeyLogin(this, false) { user ->
                    launchUri(mainWithData, activity, user)
                }
            } else {
                val intent = Intent()
                intent.setData(Uri.parse(mainWithData))
                intent.setPackage(packageName)
                ActivityUtils.startActivity(this, intent)
            }
        }
    }

    fun setupTabs2() {
        // Ids 0 to 3 map to home, game library, welfare and mine; any other id returns without
        // changing fragments. The status bar mode is applied again after each switch.
        binding.tabGroup.onCheckListener = onCheck@{ id ->
            val fragment: Fragment? = when (id) {
                0 -> getHomeFragment()
                1 -> getGameLibFragment()
                2 -> getWelfareFragment()
                3 -> getMineFragment()
                else -> return@onCheck
            }

            showFragment(fragment)
            ActivityUtils.setStatusBarDarkMode(selfActivity, true)
        }
    }

    /**
     * If target is null, the current fragment is still hidden and currentFragment becomes null.
     * commitAllowingStateLoss avoids the exception a commit after onSaveInstanceState would throw,
     * but such a change may be lost on restore. currentFragment is set at once, even though the
     * transaction runs later.
     */
    fun showFragment(target: Fragment?) {
        val ft = supportFragmentManager.beginTransaction()
        if (currentFragment != null) {
            ft.hide(currentFragment!!)
        }
        if (target != null) {
            if (target.isAdded) {
                ft.show(target)
            } else {
                ft.add(R.id.layoutContainer, target)
            }
        }
        ft.commitAllowingStateLoss()
        currentFragment = target
    }

    /**
     * Reloads the current user through UserManager with false and null arguments; it is called
     * from onResume and from the "refresh_user_info" bus event.
     */
    fun refreshUser() {
        UserManager.getInstance().refreshUser(selfActivity, false, null)
    }
}
