/*
 * Shows one page of ranked games for a single ranking type. Pages are loaded one at a time from
 * CloudApi.requestRanking into a PcGameListAdapter, with an optional header built from the
 * response's top entry. The type comes from the "type" argument that newInstance sets, and it is
 * read again before every request. onRefresh resets mPage to 1 and onLoadMore keeps it. A
 * successful response adds its items and then advances mPage, and the first page also decides
 * whether the header is shown. The page also posts its back-to-top button state over RxBus so code
 * outside it can follow it.
 */
package com.a3733.pccloud.ui.home.rank

import app.analytics.SensorsDataMagic
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import api.CloudApi
import api.ResponseCallback
import app.ui.callback.BackToTopListener
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.BeanGameList
import com.a3733.gamebox.bean.BeanStatistics
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.a3733.pccloud.adapter.PcGameListAdapter
import com.a3733.zyy.R
import image.ImageLoader
import org.json.JSONObject
import bus.RxBus

class PcHomeRankListFragment :
    BaseVBRecyclerFragment<FragmentUpRecyclerBinding>(), BackToTopListener {

    /**
     * Created in setupRecyclerView, so onViewCreated must run before loadData or addHeaderView use
     * it.
     */
    lateinit var mAdapter: PcGameListAdapter
    /**
     * Ranking type sent with each request. It stays 0 when no "type" argument was set, because
     * Bundle.getInt returns 0 for a missing key.
     */
    var mType = 0
    /**
     * Inflated at most once; later first-page responses reuse it or hide it.
     */
    var headerView: View? = null
    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun backToTop() {
        if (recyclerView != null) recyclerView.backToTop()
    }

    override fun initArguments() {
        arguments?.let {
            mType = it.getInt("type")
        }
    }

    override fun onViewCreated(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, container, savedInstanceState)
        rootView.setBackgroundResource(R.color.transparent)
        setupRecyclerView()
    }

    override fun getBgRes(): Int {
        return R.color.transparent
    }

    override fun onVisibilityChanged(visible: Boolean, onCreate: Boolean) {
        super.onVisibilityChanged(visible, onCreate)
        // Only later shows post here, not the first show at creation, so listeners get the state
        // of the page that has just come into view.
        if (visible && !onCreate) {
            // 10008: tells listeners whether the back-to-top button is visible
            RxBus.getDefault().post(
                RxBusBaseMessage(
                    10008,
                    recyclerView != null && recyclerView.isBackToTopVisible
                )
            )
        }
    }

    override fun getStatisticsParams(): JSONObject {
        return SensorsDataMagic.BaseEvent().putString("ranking_page_name", fragmentName)
    }


    override fun getStatisticsEventName(): String {
        return "ranking_page_view"
    }


    override fun onLoadMore() {
        loadData()
    }

    override fun onRefresh() {
        // Page 1 makes the next response count as the first page, both for addItems and for the
        // header.
        mPage = 1
        loadData()
    }


    /**
     * Inflates the header and registers it with the adapter only on the first call. Later calls
     * only make it visible again and rewrite the icon and title. The holder's bind is empty
     * because the content is written straight onto the view here.
     */
    fun addHeaderView(data: BeanGameList.TopBean) {
        if (headerView == null) {
            headerView = View.inflate(mActivity, R.layout.view_up_rank_list_top, null)
            headerView?.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            mAdapter.setHeaderViewHolder(object : HMBaseViewHolder(headerView) {
                override fun bind(pos: Int) {}
            })
        }
        headerView?.let {
            it.visibility = View.VISIBLE
            val ivIcon = it.findViewById<ImageView>(R.id.ivIcon)
            val tvTitle = it.findViewById<TextView>(R.id.tvTitle)
            // Icon is drawn with a corner radius of 6, and shape_place_holder is shown until it
            // loads.
            ImageLoader.showRoundedUrl(
                mActivity,
                data.getIcon(),
                ivIcon,
                6f,
                R.drawable.shape_place_holder
            )
            if (tvTitle != null) {
                tvTitle.text = data.getText()
            }
        }
    }


    fun loadData() {
        // Reads mType from the arguments before each request.
        initArguments()
        CloudApi.getInstance().requestRanking(
            mActivity, mType, mPage,
            object : ResponseCallback<BeanGameList>() {
                override fun onError(i: Int, errMsg: String) {
                    recyclerView.onNg(i, errMsg)
                }
                override fun onSuccess(bean: BeanGameList) {
                    var data = bean.getData()
                    var list = data?.getList()

                    // Tags each item with this page's name and its type as a string before it
                    // reaches the adapter.
                    list =
                        BeanStatistics.addSectionInfo(list, fragmentName, mType.toString())
                    // The second argument is true only for page 1.
                    mAdapter.addItems(list, mPage == 1)
                    // Reports whether any items came back; a null or empty list gives false.
                    recyclerView.onOk(!list.isNullOrEmpty(), null)
                    // Only the first page decides the header. If getData() is null, the header is
                    // left as it was.
                    if (mPage == 1) {
                        bean.getData()?.let {
                            if (it.getTop() != null) {
                                addHeaderView(it.getTop())
                            } else {
                                hideHeaderView()
                            }
                        }
                    }
                    // Advanced only on success, so after a failed load the next load-more asks for
                    // the same page again.
                    mPage++
                }
            }
        )
    }

    /**
     * 隐藏头部view
     */
    fun hideHeaderView() {
        // The header stays registered with the adapter; it is only hidden.
        if (headerView != null) {
            headerView?.visibility = View.GONE
        }
    }

    fun setupRecyclerView() {
        initArguments()
        recyclerView.setAutoScrollToTop(false)
        recyclerView.setOnScrollToTopVisibleListener {
            // Posts only while this page is the one shown, so hidden pages in the pager do not
            // overwrite its state.
            if (userVisibleHint && isShown) {
                RxBus.getDefault().post(RxBusBaseMessage(10008, it))
            }
        }
        mAdapter = PcGameListAdapter(mActivity)
        mAdapter.type = 1
        recyclerView.setAdapter(mAdapter)
    }

    companion object {

        /**
         * Stores the ranking type under "type", the key that initArguments reads.
         */
        fun newInstance(typeId: Int): PcHomeRankListFragment {
            val fragment = PcHomeRankListFragment()
            val args = Bundle()
            args.putInt("type", typeId)
            fragment.arguments = args
            return fragment
        }
    }

}
