/*
 * Shows a home index list. Topic pages are fetched with requestTopic and flattened so each game of
 * a view type 18 section becomes its own row, then added to PcIndexItemAdapter; the first page
 * clears the adapter. When the adapter hands a section bean to changeMoreListener, the next
 * load-more fetches that section's games page by page with requestItemSpList instead. Once a
 * section page fails or comes back empty, paging falls back to topic pages. isLoading is shared by
 * both paths, so only one request runs at a time, and each callback clears it.
 */
package com.a3733.pccloud.ui.home

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import api.CloudApi
import api.ResponseCallback
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.bean.UpHomeSelectIndex
import com.a3733.gamebox.databinding.FragmentUpRecyclerIndexBinding
import com.a3733.pccloud.adapter.PcIndexItemAdapter
import com.a3733.zyy.R
import com.blankj.utilcode.util.ThreadUtils
import listener.ScrollListener

open class PcIndexFragment : BaseVBRecyclerFragment<FragmentUpRecyclerIndexBinding>() {

    var extraId: String? = null
    var scrollListener: ScrollListener? = null
    var lastScrollY = 0
    lateinit var mAdapter: PcIndexItemAdapter
    var isLoading: Boolean = false

    override fun getLayoutId(): Int = R.layout.fragment_up_recycler_index

    /**
     * extraId stays null only when there are no arguments at all; otherwise a missing or null
     * extra_id becomes an empty string.
     */
    override fun initData3() {
        arguments?.let {
            extraId = it.getString("extra_id") ?: ""
        }
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        setupRecyclerView()
        initHooks()
    }

    open fun getAdapter(): PcIndexItemAdapter {
        return PcIndexItemAdapter(mActivity, this)
    }

    override fun getBgRes(): Int = R.color.transparent

    /**
     * The first load runs here, the first time the fragment is shown, because
     * isAutoRefreshFirstTime returns false.
     */
    override fun dispatchShown(isShow: Boolean, isFirst: Boolean) {
        super.dispatchShown(isShow, isFirst)
        if (isFirst) {
            onRefresh()
        }
    }

    override fun isAutoRefreshFirstTime(): Boolean = false

    /**
     * A call made while a request is in flight is dropped, not queued. pendingSelection decides
     * whether this page comes from the chosen section or from the topic list.
     */
    override fun onLoadMore() {
        if (isLoading) return
        isLoading = true
        if (pendingSelection) {
            loadSelectedGames()
        } else {
            requestPage()
        }
    }

    /**
     * A refresh that arrives during a load is ignored. Otherwise loadedCount goes back to 1 so
     * parseData replaces the list, and any chosen section is dropped so later load-mores return to
     * topic pages.
     */
    override fun onRefresh() {
        if (isLoading) return
        isLoading = true
        recyclerView?.isNestedScrollingEnabled = true
        swipeRefreshLayout?.isNestedScrollingEnabled = true
        loadedCount = 1
        lastScrollY = 0
        resetPaging()
        requestPage()
    }

    /**
     * Sent as 1 on the very first topic request and as 0 after that. Any success clears it, even a
     * null one, but an error does not.
     */
    private var initialLoad: Boolean = true

    private val loadCallback = object : ResponseCallback<UpHomeSelectIndex>() {
        override fun onError(code: Int, errMsg: String) {
            isLoading = false
            recyclerView?.onNg(code, errMsg)
        }

        override fun onSuccess(data: UpHomeSelectIndex?) {
            initialLoad = false
            isLoading = false
            if (data == null) {
                recyclerView?.onNg(0, "")
                return
            }
            parseData(data.data)
        }
    }

    private var pendingSelection: Boolean = false
    private var selectedBean: UpHomeSelectIndex.DataBean? = null
    /**
     * Next page of the chosen section. It starts at 2, and both resetPaging and changeMoreListener
     * set it back to 2.
     */
    private var page: Int = 2

    /**
     * On an error or an empty page, the section is dropped and onLoadMore is called again; with
     * pendingSelection now false, that call continues with the next topic page. isLoading is
     * cleared first so the call is not blocked.
     */
    fun loadSelectedGames() {
        CloudApi.getInstance().requestItemSpList(
            mActivity,
            selectedBean?.id,
            page,
            object : ResponseCallback<BeanGameList>() {
                override fun onError(code: Int, errMsg: String) {
                    isLoading = false
                    resetPaging()
                    onLoadMore()
                }

                override fun onSuccess(data: BeanGameList?) {
                    isLoading = false
                    if (data == null || data.data == null || data.data.gameList.isNullOrEmpty()) {
                        resetPaging()
                        onLoadMore()
                        return
                    }
                    val pageBean = selectedBean?.let { UpHomeSelectIndex.DataBean(it.viewType, data.data.gameList).apply { id = it.id; isShowBtn = it.isShowBtn } }
                    // Each page is appended as a copy of the selected bean carrying only this
                    // page's games, so the rows of earlier pages keep theirs.
                    mAdapter.addItems(arrayListOf(pageBean) as List<UpHomeSelectIndex.DataBean>, false)
                    recyclerView?.onOk(true, null)
                    page++
                }
            })
    }

    fun resetPaging() {
        pendingSelection = false
        page = 2
        selectedBean = null
    }

    /**
     * loadedCount is the topic page number. For example, the first refresh sends flag 1 and page
     * 1, and after that succeeds the next load-more sends flag 0 and page 2.
     */
    fun requestPage() {
        CloudApi.getInstance().requestTopic(
            activity,
            extraId,
            if (initialLoad) 1 else 0,
            loadedCount,
            loadCallback
        )
    }

    /**
     * For example, [A(type 5), S(type 18, games g0, g1)] becomes [A, S retyped to -100 with no
     * games, row(18, g0, real_position 0), row(18, g1, real_position 1)]. Each row copies S's
     * isShowBtn, and each row's game gets S's headerTitle as section_name.
     */
    fun parseData(dataBeans: List<UpHomeSelectIndex.DataBean>?) {
        val result: MutableList<UpHomeSelectIndex.DataBean> = ArrayList()
        dataBeans?.forEach { bean ->
            if (bean.viewType != 18) {
                result.add(bean)
            } else {
                // Flatten the section: a header bean followed by one bean per game
                val allGames = bean.gameList?.toList()
                // The games are copied out first because the section bean itself is reused as the
                // header and loses its list.
                bean.viewType = -100
                bean.gameList = null
                result.add(bean)

                allGames?.forEachIndexed { index, game ->
                    val child = UpHomeSelectIndex.DataBean()
                    child.viewType = 18
                    child.isShowBtn = bean.isShowBtn
                    child.game = game
                    child.game?.real_position = index
                    child.game?.section_name = bean.headerTitle
                    result.add(child)
                }
            }
        }

        // Only page 1 replaces the adapter contents. onOk is told whether this page added any
        // rows, and the page counter advances even when it added none.
        mAdapter.addItems(result, loadedCount == 1)
        recyclerView?.onOk(result.isNotEmpty(), null)
        loadedCount++
    }

    /**
     * Does nothing until setupRecyclerView has created the adapter. Only the first item with that
     * view type is removed.
     */
    fun removeItemByViewType(viewType: Int) {
        if (!this::mAdapter.isInitialized) return

        val target = mAdapter.items.find { it.getViewType() == viewType }
        if (target != null) {
            val index = mAdapter.items.indexOf(target)
            // Removal and notification are passed to ThreadUtils.runOnUiThread with the index found here, so the list
            // must not change in between.
            ThreadUtils.runOnUiThread { removeItemAndNotify(this, target, index) }
        }
    }

    private fun removeItemAndNotify(
        view: PcIndexFragment,
        target: UpHomeSelectIndex.DataBean,
        index: Int
    ) {
        view.mAdapter.removeItem(target)
        view.mAdapter.notifyItemRemoved(index)
    }

    fun initHooks() {
    }

    fun setupRecyclerView() {
        recyclerView.setAutoScrollToTop(false)
        swipeRefreshLayout.setBackgroundResource(R.color.transparent)
        mAdapter = getAdapter()
        // The adapter calls this with a section bean; the next onLoadMore then pages through that
        // section starting at page 2.
        mAdapter.changeMoreListener = {
            selectedBean = it
            pendingSelection = true
            page = 2
        }
        recyclerView.itemAnimator = null // 禁用默认动画
        recyclerView.descendantFocusability = ViewGroup.FOCUS_BLOCK_DESCENDANTS
        recyclerView.adapter = mAdapter
        // Keeps up to 200 off-screen rows cached, so scrolling back to them does not rebind.
        recyclerView.setItemViewCacheSize(200)
    }

    /**
     * 局部刷新指定 viewType 的 item
     */
    fun notifyItemChangedByViewType(viewType: Int): Int {
        // Returns the first matching position, -1 when no item has that view type, and 0 while the
        // adapter is not yet set. The notify itself runs on the UI thread.
        if (!this::mAdapter.isInitialized) return 0

        var position = -1
        val target = mAdapter.items.find { it.viewType == viewType }
        if (target != null) {
            position = mAdapter.items.indexOf(target)
            ThreadUtils.runOnUiThread { notifyItemChangedAt(this, position) }
        }

        return position
    }

    private fun notifyItemChangedAt(view: PcIndexFragment, position: Int) {
        view.mAdapter.notifyItemChanged(position)
    }

    companion object {
        /**
         * Same as createWithExtra with an empty extra id.
         */
        fun create(currentName: String?): PcIndexFragment {
            return createWithExtra(currentName, "")
        }

        fun createWithExtra(currentName: String?, extraId: String?): PcIndexFragment {
            val fragment = PcIndexFragment()
            val args = Bundle()
            args.putString("type", currentName)
            args.putString("extra_id", extraId)
            // isFullScreen and height are read from the new fragment's own initial values.
            args.putBoolean("is_full_screen", fragment.isFullScreen)
            args.putInt("height", fragment.height)
            fragment.arguments = args
            return fragment
        }
    }
}
