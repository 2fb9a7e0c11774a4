/*
 * Shows a PcIndexFragment inside a titled page opened by one of two starters: startTopic passes an
 * id and a title, while startSecondLevel passes a fixed id, an extra_id and a title. initData2
 * reads those extras, and whether extra_id is present picks the page name and analytics event
 * returned to the base activity.
 */
package com.a3733.pccloud.ui.home

import app.analytics.SensorsDataMagic
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.databinding.ActivityCommonSpBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import fragments.FragmentHelper
import org.json.JSONObject
import java.util.concurrent.TimeUnit
import app.util2.AppUtils
import app.util2.DensityUtil

class PcCommonSpActivity : BaseVBActivity<ActivityCommonSpBinding>() {

    lateinit var fragment: PcIndexFragment

    var id: String? = null
    /**
     * Null for startTopic pages and set for startSecondLevel pages; it selects the naming branches
     * below.
     */
    private var extraId: String? = null
    var title: String? = null

    override fun isHelperEnabled(): Boolean = false

    override fun getLayoutId(): Int = R.layout.activity_common_sp

    /**
     * Example: startTopic leaves extraId null, so the first prefix plus the title is returned;
     * startSecondLevel yields the second prefix.
     */
    override fun getActName(): String {
        return if (extraId.isNullOrEmpty()) {
            "二级插卡页-$title"
        } else {
            "专题页-$title"
        }
    }

    override fun getPageTrackName(): String {
        // Pages without extraId report an empty track name.
        return if (extraId.isNullOrEmpty()) "" else "special_topic_page_view"
    }

    override fun getPageProperties(): JSONObject {
        return SensorsDataMagic.BaseEvent().putString("special_topic_page_name", title)
            .putString(
                "referrer_page_name", this.sourceName
            )
    }

    override fun initData2() {
        id = intent.getStringExtra("id")
        extraId = intent.getStringExtra("extra_id")
        title = intent.getStringExtra("title")
    }

    @SuppressLint("CheckResult")
    override fun init() {
        // Pushes the title bar below the status bar.
        AppUtils.setTopMargin(binding.clTitle, DensityUtil.getStatusBarHeight(resources))
        RxView.clicks(binding.ivSearch)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe { v -> this.onSearchClick(v) }

        // Passes both ids through; extraId is null for topic pages.
        fragment = PcIndexFragment.createWithExtra(id, extraId)
        FragmentHelper.attach(supportFragmentManager, fragment, R.id.fl)
    }

    private fun onSearchClick(v: Any?) {
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        // 8 is View.GONE, which hides the toolbar divider.
        setToolbarLineViewVisibility(8)
        setTitleText(title)
    }

    companion object {

        fun startTopic(ctx: Context, id: String?, title: String?) {
            val intent = Intent(ctx, PcCommonSpActivity::class.java)
            intent.putExtra("id", id)
            intent.putExtra("title", title)
            ctx.startActivity(intent)
        }

        fun startSecondLevel(ctx: Context, extraId: String?, title: String?) {
            val intent = Intent(ctx, PcCommonSpActivity::class.java)
            intent.putExtra("id", "1001")
            intent.putExtra("extra_id", extraId)
            intent.putExtra("title", title)
            ctx.startActivity(intent)
        }

    }

}
