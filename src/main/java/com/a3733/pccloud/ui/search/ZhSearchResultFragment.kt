/*
 * Shows paged search results for keyword in a pull-to-refresh list, with an apply-for-new-game
 * link when nothing is found. onRefresh sets mPage to 1 and loadData queries CloudApi.searchIndex.
 * Each successful response hands the page to the adapter and advances mPage, so load-more asks for
 * the next page. The apply link is hidden at the start of every load and shown again only when
 * page 1 comes back empty and applyNewGameUrl is set. A user-change event on RxBus triggers a
 * refresh.
 */
package com.a3733.pccloud.ui.search

import app.settings.UserManager
import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import api.CloudApi
import api.ResponseCallback
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.JBeanSearchIndex
import com.a3733.gamebox.databinding.FragmentPcSearchResultBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.pccloud.adapter.PcGameListAdapter
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import app.util2.DensityUtil
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.helper.ActionNavigator
import bus.RxBus
import app.helper.ListUtils

@SuppressLint("CheckResult")
class ZhSearchResultFragment : BaseVBRecyclerFragment<FragmentPcSearchResultBinding>() {

    /**
     * Set by the caller before refresh; loadData sends it unchanged.
     */
    var keyword: String = ""
    private var adapter: PcGameListAdapter? = null
    private var subscribe: Disposable? = null
    /**
     * Serves as both the target page and the switch for the link: when it is null or empty, the
     * link stays hidden even when there are no results.
     */
    var applyNewGameUrl: String? = null

    override fun getLayoutId(): Int {
        return R.layout.fragment_pc_search_result
    }

    override fun initViews(view: View?, container: ViewGroup?, inState: Bundle?) {
        super.initViews(view, container, inState)

        binding.tvApplyGame.text = Html.fromHtml("找不到游戏？<font color=#2879F1>申请新游</font>")

        bindEvents()
        initAdapter()
    }

    override fun initData3() {
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(subscribe)
    }

    override fun onLoadMore() {
        loadData()
    }

    override fun onRefresh() {
        mPage = 1
        loadData()
    }

    /**
     * Clears both the list and the adapter first, so rows from the previous keyword are gone
     * before page 1 arrives.
     */
    fun refresh() {
        recyclerView?.clear()
        adapter?.clear()
        onRefresh()
    }

    fun bindEvents() {
        subscribe = RxBus.getDefault().toObservable(UserManager.UserChangedEvent::class.java).subscribe { onRefresh() }

        RxView.clicks(binding.tvApplyGame)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                // If requireLogin reports that the user is not logged in, the click ends here and
                // no page opens.
                if (!ActionNavigator.requireLogin(mActivity, true)) return@subscribe
                WebViewActivity.startNoToolBar(mActivity, applyNewGameUrl)
            }

    }

    fun initAdapter() {
        swipeRefreshLayout.setBackgroundResource(R.color.white)

        adapter = PcGameListAdapter(mActivity)
        val padding = DensityUtil.dpToPx(10f)
        recyclerView.setPadding(0, padding, 0, padding)
        recyclerView.clipToPadding = false
        recyclerView.setAdapter(adapter)
    }

    fun loadData() {
        // Hidden before every request, so the link does not stay visible from an earlier empty
        // search while a new one loads.
        binding.tvApplyGame.visibility = View.GONE
        CloudApi.getInstance().searchIndex(mActivity, keyword, mPage, object : ResponseCallback<JBeanSearchIndex?>() {

            override fun onError(code: Int, msg: String?) {
                recyclerView?.onNg(code, msg)
            }

            override fun onSuccess(searchIndex: JBeanSearchIndex?) {
                val gameList = searchIndex?.getData()?.gameList
                if (mPage == 1) {
                    if (ListUtils.isNullOrEmpty(gameList)) {
                        updateApplyVisibility()
                    } else {
                        binding.tvApplyGame.visibility = View.GONE
                    }
                } else {
                    binding.tvApplyGame.visibility = View.GONE
                }
                // The second argument is true only for page 1, the first page after onRefresh.
                adapter?.addItems(gameList, mPage == 1)
                // onOk gets false when the page is null or empty and true otherwise.
                recyclerView?.onOk(!(gameList == null || gameList.isEmpty()), null)
                // mPage advances only on success, so a failed load-more asks for the same page
                // again.
                mPage++
            }
        })
    }

    fun updateApplyVisibility() {
        if (TextUtils.isEmpty(applyNewGameUrl)) {
            binding.tvApplyGame.visibility = View.GONE
        } else {
            binding.tvApplyGame.visibility = View.VISIBLE
        }
    }
}
