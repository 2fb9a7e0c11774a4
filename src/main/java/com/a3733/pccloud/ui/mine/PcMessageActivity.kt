/*
 * Shows a paged message list in a RecyclerView and lets the user mark every message read.
 * onRefresh resets mPage to 1 and onLoadMore keeps it, then both call loadMessages. That request
 * clears the list at start on page 1 and appends each page on success. The toolbar's right title
 * calls markAllRead, and readAll then flips the loaded rows once the server accepts.
 */
package com.a3733.pccloud.ui.mine

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import api.ApiCallback
import api.ApiManager
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerActivity
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanInform
import com.a3733.gamebox.databinding.ActivityPcRecycleBinding
import com.a3733.pccloud.adapter.PcMessageAdapter
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * PC消息中心
 */
class PcMessageActivity : BaseVBRecyclerActivity<ActivityPcRecycleBinding>() {

    lateinit var adapter: PcMessageAdapter

    override fun hasToolbar(): Boolean {
        return true
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_recycle
    }

    override fun initData() {

    }

    override fun initToolbar() {
        super.initToolbar()
        setupBackNavigation()
        setTitleText(getString(R.string.message_center))
        toolbar?.run {
            tv_right_title.text = "一键已读"
            tv_right_title.visibility = View.VISIBLE
            // Throttling drops taps within 1000 ms of the last accepted one, so fast repeated taps
            // send one request.
            RxView.clicks(tv_right_title)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe { markAllRead() }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.root.setBackgroundResource(R.color.color_F6F7F9)
        // The adapter is lateinit, so it must be set here before any load callback touches it.
        adapter = PcMessageAdapter(mActivity)

        recyclerView.emptyLayout?.run {
            setEmptyIcon(R.mipmap.ic_pc_steam_account_empty)
        }
        recyclerView.emptyLayout?.emptyTextView?.setTextColor(mActivity.getColor(R.color.text_666))

        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter
    }

    override fun onLoadMore() {
        loadMessages()
    }

    override fun onRefresh() {
        // Going back to page 1 makes onStart clear the list and addItems replace rather than
        // append.
        mPage = 1
        loadMessages()
    }

    fun loadMessages() {
        ApiManager.getInstance().getMessageList(mPage, mActivity, object: ApiCallback<JBeanInform>() {
            override fun onFailure(code: Int, msg: String) {
                recyclerView.onNg(code, msg)
            }

            override fun onStart(activity: Activity) {
                super.onStart(activity)
                if (mPage == 1) adapter.clear()
            }

            override fun onSuccess(result: JBeanInform?) {
                adapter.addItems(result?.dataList, mPage == 1)
                // A null or empty page passes false to onOk.
                recyclerView.onOk(!result?.dataList.isNullOrEmpty(), result?.msg)
                // The page only advances on success, so a failed page is asked for again on the
                // next load; after page 1 succeeds, mPage is 2.
                ++mPage
            }
        })
    }

    fun markAllRead() {
        ApiManager.getInstance().readAllMessages(mActivity, object: ApiCallback<JBeanBase>() {
            override fun onFailure(code: Int, msg: String) {

            }

            override fun onSuccess(result: JBeanBase?) {
                // Local rows change only after the server succeeds, and the empty onFailure leaves
                // them as they are.
                readAll()
            }

        })
    }

    fun readAll() {
        // With no item list there is nothing to mark, so it returns early.
        adapter.items ?: return
        val itemCount = adapter.getItemCount()
        for (i in 0 until itemCount) {
            val data = adapter.getItem(i)
            // Only rows that change are notified, so rows already read are not rebound.
            if (!data.isRead) {
                data.isRead = true
                adapter.notifyItemChanged(i)
            }
        }
    }

}
