package com.a3733.gamebox.app

import android.app.Application
import android.content.Context
import api.ClickEventApi
import api.CloudApi
import api.UploadApi
import api.UrlConfig
import app.settings.ChannelManager
import app.settings.DatabaseManager
import app.settings.PrefsManager

/**
 * The application. On start it opens the settings store, which the launcher reads to know whether
 * the privacy tips are still to be shown, and the local database (accounts, login history, caches).
 * Once the user has accepted them the launcher calls [afterPrivacyResult], which sets up the channel
 * and the API client on the configured API URL.
 */
class App : Application() {

    companion object {
        @JvmStatic
        lateinit var instance: App

        @JvmStatic
        val context: Context
            get() = instance.applicationContext
    }

    /**
     * Held in memory only, so it starts false again in every new process.
     */
    private var privacyResultDone = false

    override fun onCreate() {
        super.onCreate()
        // Set first, so App.context works from here on; reading instance before this throws
        // UninitializedPropertyAccessException.
        instance = this
        PrefsManager.getInstance().init(this)
        DatabaseManager.getInstance().initDatabase(this)
    }

    fun afterPrivacyResult() {
        // Later calls return at once, so the clients below are set up only once per process.
        if (privacyResultDone) {
            return
        }
        privacyResultDone = true
        ChannelManager.getInstance().initChannel(this)
        // All three clients take the API URL as UrlConfig gives it at this moment.
        CloudApi.getInstance().init(this, UrlConfig.getInstance().apiUrl)
        UploadApi.getInstance().init(this, UrlConfig.getInstance().apiUrl)
        ClickEventApi.getInstance().init(this, UrlConfig.getInstance().apiUrl)
    }
}
