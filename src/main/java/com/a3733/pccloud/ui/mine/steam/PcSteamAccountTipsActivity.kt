/*
 * Shows a page with a title and HTML content, both passed through the intent, in a WebView. The
 * toolbar uses a default title when none is given.
 */
package com.a3733.pccloud.ui.mine.steam

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivitySteamAccountTipsBinding
import com.a3733.zyy.R

class PcSteamAccountTipsActivity : BaseVBActivity<ActivitySteamAccountTipsBinding>() {

    var title: String? = null
    var content: String? = null

    override fun getLayoutId(): Int = R.layout.activity_steam_account_tips

    override fun allowsSlideBack(): Boolean = true

    override fun initData2() {
        title = intent?.getStringExtra("title")
        content = intent?.getStringExtra("content")
    }

    override fun initToolbar() {
        super.initToolbar()
        setupBackNavigation()
        setToolbarLineViewVisibility(View.GONE)
        setTitleText(title ?: "steam账号管理说明")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Without a "content" extra the WebView is left blank. The HTML is loaded with a null base
        // URL, so relative links have no page address to resolve against.
        if (content != null) {
            binding.webView.loadDataWithBaseURL(null, content!!, "text/html", "UTF-8", null)
        }
    }

    companion object {
        /**
         * Does nothing when context is null; null title or content are passed on and handled by
         * the null checks above.
         */
        fun start(
            context: Context?,
            title: String?,
            content: String?
        ) {
            if (context != null) {
                val intent = Intent(
                    context, PcSteamAccountTipsActivity::class.java
                )
                intent.putExtra("title", title)
                intent.putExtra("content", content)
                context.startActivity(intent)
            }
        }
    }
}
