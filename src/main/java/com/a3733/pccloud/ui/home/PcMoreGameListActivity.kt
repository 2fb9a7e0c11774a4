/*
 * Shows a paged list of games for one category, using the id and title from the launching intent.
 * Refresh and load-more both go through loadMoreGames, which requests page mPage and advances it
 * only on success. refreshGeneration tags each request, so responses to requests made before the
 * latest refresh are dropped.
 */
package com.a3733.pccloud.ui.home

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ResponseCallback
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.UpGameMoreData
import com.a3733.gamebox.databinding.ActivityPcRecycleBinding
import com.a3733.pccloud.adapter.PcGameListAdapter
import com.a3733.zyy.R

class PcMoreGameListActivity : BaseVBRecyclerActivity<ActivityPcRecycleBinding>() {

    lateinit var adapter: PcGameListAdapter

    private var categoryId: String? = null
    private var title: String? = null

    /**
     * Bumped on each refresh. For example, a load of page 3 sent at generation 1 that returns
     * after a refresh has moved it to 2 is ignored, so it cannot append to the reset list or mark
     * it.
     */
    private var refreshGeneration = 0

    override fun getLayoutId(): Int = R.layout.activity_pc_recycle

    override fun initData2() {
        val intent = intent

        if (intent != null) {
            categoryId = intent.getStringExtra("id")
            title = intent.getStringExtra("title")
        }
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setToolbarLineViewVisibility(View.GONE)
        // Falls back to a fixed title when the intent carried none.
        setTitleText(title ?: "更多游戏")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // adapter is lateinit and every success callback uses it, so it must be set before any
        // load result is handled.
        adapter = PcGameListAdapter(mActivity)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onRefresh() {
        // Page 1 makes the next success replace the adapter contents instead of appending to them.
        refreshGeneration++
        mPage = 1
        loadMoreGames()
    }

    override fun onLoadMore() {
        loadMoreGames()
    }

    /**
     * 加载更多数据
     */
    fun loadMoreGames() {
        val generation = refreshGeneration
        CloudApi.getInstance().requestGameMoreList(this, mPage,
            "", categoryId, "", "",
            object : ResponseCallback<UpGameMoreData>() {
                override fun onError(code: Int, errMsg: String?) {
                    if (generation != refreshGeneration) return
                    recyclerView?.onNg(code, errMsg)
                }
                override fun onSuccess(data: UpGameMoreData?) {
                    if (generation != refreshGeneration) return
                    val games: List<BeanGame>? = data?.data?.gameList
                    adapter.addItems(games, mPage == 1)
                    // An empty or missing game list is reported to onOk as false, and mPage still
                    // advances.
                    recyclerView.onOk(!games.isNullOrEmpty(), "")
                    mPage++
                }
            })
    }

    companion object {

        fun start(context: Context, id: String?, title: String?) {
            val intent = Intent(context, PcMoreGameListActivity::class.java).apply {
                putExtra("id", id)
                putExtra("title", title)
            }
            context.startActivity(intent)
        }

    }

}
