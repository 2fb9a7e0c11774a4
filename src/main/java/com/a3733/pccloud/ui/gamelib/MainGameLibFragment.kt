/*
 * Shows a game library screen with a category list on the left and a paged game list for the
 * selected category. The categories are loaded first, and their first entry becomes the selected
 * category. That triggers the first refresh, so the base class's automatic first refresh is turned
 * off. onRefresh and onLoadMore both go through loadGames, which uses the inherited loadedCount as
 * the page number. The shared cateId field decides which category each request asks for and which
 * responses are kept.
 */
package com.a3733.pccloud.ui.gamelib

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ResponseCallback
import app.helper.ListUtils
import app.util2.AppUtils
import app.util2.DensityUtil
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.databinding.FragmentMainGameLibBinding
import com.a3733.pccloud.adapter.MainGameLibLeftAdapter
import com.a3733.pccloud.adapter.PcGameListAdapter
import com.a3733.pccloud.bean.GameLibCateData
import com.a3733.pccloud.ui.search.PcCloudSearchActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class MainGameLibFragment : BaseVBRecyclerFragment<FragmentMainGameLibBinding>() {
    private var leftAdapter: MainGameLibLeftAdapter? = null
    private var gameAdapter: PcGameListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var cateId: String? = null

    override fun getLayoutId(): Int = R.layout.fragment_main_game_lib

    override fun initViews(
        root: View?,
        parent: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(root, parent, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)

        // The content and the empty layout are both pushed down by the status bar height, so
        // neither is drawn under it.
        val statusBar = DensityUtil.getStatusBarHeight(resources)
        AppUtils.setTopMargin(binding.contentLayout, statusBar)
        setupEmptyLayout(statusBar)
        setupLeftCate()
        setupGameList()
        initExtras()
        bindSearchClick()
        loadCategories()
    }

    /**
     * loadCategories calls onRefresh once categories arrive, so an automatic refresh here would
     * request games before any category is known.
     */
    override fun isAutoRefreshFirstTime(): Boolean = false

    override fun onRefresh() {
        // Resets paging so the next response replaces the list instead of appending to it.
        loadedCount = 1
        loadGames(true)
    }

    override fun onLoadMore() {
        loadGames(false)
    }

    fun initExtras() {
    }

    private fun setupEmptyLayout(statusBar: Int) {
        binding.mEmptyLayout.setPadding(0, statusBar, 0, 0)
        binding.mEmptyLayout.setOnRetryListener { retryLoad() }
    }

    private fun setupLeftCate() {
        layoutManager = LinearLayoutManager(hostActivity)
        binding.leftCateRv.layoutManager = layoutManager
        leftAdapter = MainGameLibLeftAdapter(hostActivity).apply {
            setEnableFooter(false)
            // Tapping a category refreshes only when no category is set yet or the tapped id
            // differs from cateId, so tapping the current category again does nothing.
            onSelectListener = { _, item ->
                if (TextUtils.isEmpty(cateId) || TextUtils.isEmpty(item.id.toString()) || cateId != item.id.toString()) {
                    cateId = item.id.toString()
                    onRefresh()
                }
            }
        }
        binding.leftCateRv.adapter = leftAdapter
    }

    private fun setupGameList() {
        gameAdapter = PcGameListAdapter(hostActivity).apply {
            type = 2
        }
        recyclerView.adapter = gameAdapter
    }

    @SuppressLint("CheckResult")
    private fun bindSearchClick() {
        // throttleFirst lets the first tap through and ignores further taps for one second, so a
        // double tap opens search only once.
        RxView.clicks(binding.ivSearch)
            .throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe { openSearch(it) }
    }

    private fun openSearch(view: Any?) {
        PcCloudSearchActivity.start(hostActivity)
    }

    /**
     * Retrying restarts the whole chain from categories, because a game request needs a category
     * id first.
     */
    private fun retryLoad() {
        binding.mEmptyLayout.startLoading(true)
        loadCategories()
    }

    private fun loadCategories() {
        CloudApi.getInstance().requestGameLibrary(
            hostActivity,
            1,
            "",
            object : ResponseCallback<GameLibCateData>() {
                override fun onSuccess(response: GameLibCateData?) {
                    binding.mEmptyLayout.visibility = View.GONE
                    leftAdapter?.addItems(response?.data?.cateList, true)
                    // With an empty category list, cateId keeps its old value, and onRefresh below
                    // still runs with it.
                    if (!ListUtils.isNullOrEmpty(response?.data?.cateList)) {
                        cateId = "${response?.data?.cateList?.first()?.id}"
                    }
                    onRefresh()
                }

                override fun onError(code: Int, msg: String?) {
                    binding.mEmptyLayout.onNg(true, msg)
                }
            })
    }

    private fun loadGames(refresh: Boolean) {
        // Captures the category at request time, so the response check below can tell whether the
        // user switched categories meanwhile.
        val requestCateId = cateId
        CloudApi.getInstance().requestGameLibrary(
            hostActivity,
            loadedCount,
            cateId,
            object : ResponseCallback<GameLibCateData>() {
                override fun onSuccess(response: GameLibCateData?) {
                    // A response for a category that is no longer selected is dropped.
                    if (requestCateId != cateId) return
                    // A response for page 1 replaces the adapter contents, and later pages append;
                    // for example, the third page arrives with loadedCount 3 and is appended.
                    gameAdapter?.addItems(response?.data?.list, loadedCount == 1)
                    // The list is told the load succeeded, with the flag true only when this page
                    // returned at least one game.
                    recyclerView?.onOk(!response?.data?.list.isNullOrEmpty(), null)
                    // The page counter advances only on success, so after an error the next
                    // load-more asks for the same page again.
                    loadedCount += 1
                    if (refresh) {
                        // After a refresh, the list scrolls to the top so the new first page is
                        // visible.
                        recyclerView.scrollToPosition(0)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    recyclerView?.onNg(code, msg)
                }
            })
    }
}
