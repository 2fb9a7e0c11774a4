/*
 * Lists the Steam accounts held by SteamAccountStore, with screens to add accounts and to read a
 * tip. The list is read synchronously from the store, not paged. It is reloaded on
 * pull-to-refresh, after a deletion that empties it, and whenever a BeanSteamAccount event arrives
 * on RxBus. Deletion is started by the adapter's callback, which passes the row position to
 * onDeleteItem. A separate CloudApi request fetches the tip text, and the toolbar's right icon
 * stays hidden until that text arrives.
 */
package com.a3733.pccloud.ui.mine

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ResponseCallback
import app.steam.SteamAccountStore
import app.util2.ToastUtils2
import app.helper.ListUtils
import app.util2.DensityUtil
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.databinding.ActivityPcSteamAccountBinding
import com.a3733.pccloud.adapter.PcSteamAccountAdapter
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.pccloud.bean.BeanSteamAccountTip
import com.a3733.pccloud.bean.JBeanSteamAccount
import com.a3733.pccloud.ui.mine.steam.PcSteamAccountTipsActivity
import com.a3733.pccloud.ui.mine.steam.PcSteamEditActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.disposables.Disposable
import bus.RxBus
import java.util.concurrent.TimeUnit

class PcSteamAccountActivity : BaseVBRecyclerActivity<ActivityPcSteamAccountBinding>() {

    /**
     * Assigned in initListener, which onCreate calls; onDestroy disposes it so events stop
     * reaching a finished activity.
     */
    lateinit var subscribe: Disposable
    lateinit var adapter: PcSteamAccountAdapter
    /**
     * Stays null until loadTip succeeds, so an early tap on the tip button passes null title and
     * content.
     */
    var tip: BeanSteamAccountTip? = null

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_steam_account
    }

    override fun initData2() {
    }

    override fun allowsSlideBack(): Boolean {
        return true
    }

    @SuppressLint("CheckResult")
    fun initListener() {
        // The event's content is ignored, and any BeanSteamAccount posted anywhere causes a full
        // reload from the store.
        subscribe = RxBus.getDefault().toObservable(BeanSteamAccount::class.java).subscribe {
            onRefresh()
        }
        // throttleFirst drops taps within 1000 ms of the first one, so a double tap opens the edit
        // screen only once.
        RxView.clicks(binding.tvAdd)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                PcSteamEditActivity.start(this)
            }
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText("steam账号管理")
        // The icon is hidden here and shown again only when loadTip receives a non-null tip.
        val iv_right = toolbar?.iv_right
        iv_right?.visibility = View.GONE
        setRightButton(R.mipmap.ic_pc_steam_account_tip) {
            PcSteamAccountTipsActivity.start(selfActivity, tip?.title, tip?.content)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The adapter must exist before initListener, because a bus event calls onRefresh, which
        // uses the lateinit adapter.
        initRecyclerView()
        initListener()
        loadTip()
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(subscribe)
    }

    override fun onRefresh() {
        // loadAccounts does not read loadedCount; it is reset here only to keep the base class's
        // paging state consistent.
        loadedCount = 1
        loadAccounts()
    }

    /**
     * Load-more is switched off in initRecyclerView; if it ever fires, it reloads the whole list
     * again.
     */
    override fun onLoadMore() {
        loadAccounts()
    }

    fun onDeleteItem(position: Int) {
        // The account is read before the row is removed, because afterwards the position points to
        // a different item or to none.
        val account = adapter.getItem(position)?.account
        if (ListUtils.isIndexValid(adapter.items, position)) {
            adapter.items?.removeAt(position)
            adapter.notifyItemRemoved(position)
        }
        SteamAccountStore.removeAccount(account)
        ToastUtils2.show(selfActivity, "steam账号已删除")

        // Reload to show the empty state once the last account is gone
        if (adapter.items?.size == 0) {
            onRefresh()
        }
    }

    fun loadAccounts() {
        val accounts = SteamAccountStore.getAccounts()
        adapter.addItems(accounts, true)
        // A null or empty list reports false, so the empty layout shows the given message.
        recyclerView.onOk(!accounts.isNullOrEmpty(), "还未添加steam账号")
    }

    fun loadTip() {
        // Errors are ignored, so on failure the tip icon simply stays hidden.
        CloudApi.getInstance().requestSteamAccountTips(
            this,
            object : ResponseCallback<JBeanSteamAccount>() {
                override fun onError(code: Int, msg: String?) {

                }

                override fun onSuccess(bean: JBeanSteamAccount?) {
                    tip = bean?.data?.tips
                    if (tip != null) {
                        val view: ImageView? = toolbar?.iv_right
                        view?.visibility = View.VISIBLE
                    }
                }
            }
        )
    }

    fun initRecyclerView() {
        swipeRefreshLayout.setBackgroundResource(R.color.color_F6F7F9)
        // The adapter's callback gives the row position, which onDeleteItem uses to remove both
        // the row and the stored account.
        adapter = PcSteamAccountAdapter(this) {
            onDeleteItem(it)
        }
        val emptyLayout = recyclerView.getEmptyLayout()
        emptyLayout?.setEmptyIcon(R.mipmap.ic_pc_steam_account_empty)

        val emptyTextView = recyclerView.getEmptyLayout()?.getEmptyTextView()
        emptyTextView?.setTextColor(selfActivity.getColor(R.color.text_666))

        recyclerView.setLayoutManager(LinearLayoutManager(this))
        // All accounts arrive in one read, so load-more and the footer are turned off.
        recyclerView.setLoadMoreEnabled(false)
        adapter.setEnableFooter(false)
        recyclerView.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtil.dpToPx(14f),
                true
            )
        )
        recyclerView.setAdapter(adapter)
    }
}
