/*
 * Shows a paged list of collected comments that CloudApi.requestCollection fetches with the fixed
 * id "103". loadedCount is the page to request next: onRefresh sets it to 1, and each successful
 * response adds one to it. Page 1 replaces the adapter's items, and later pages are appended. Two
 * RxBus subscriptions reload the list, one when the user changes and one when a message with code
 * 10012 arrives. onDestroy disposes both subscriptions.
 */
package com.a3733.pccloud.ui.mine.collect

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ResponseCallback
import app.settings.UserManager
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.bean.JBeanCommentList
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.a3733.pccloud.adapter.PcGameCommentAdapter
import com.a3733.zyy.R
import io.reactivex.disposables.Disposable
import bus.RxBus

class PcCommentFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    lateinit var subscribeLogin: Disposable
    lateinit var subscribe: Disposable
    lateinit var mAdapter: PcGameCommentAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        // Clears the adapter first so the previous user's comments do not stay visible while the
        // new user's first page loads.
        subscribeLogin = RxBus.getDefault().toObservable(UserManager.UserChangedEvent::class.java).subscribe {
            mAdapter.clear()
            onRefresh()
        }
        subscribe = RxBus.getDefault().toObservable(RxBusBaseMessage::class.java).subscribe {
            // Other message codes are ignored.
            if (it.code == 10012) {
                onRefresh()
            }
        }
        // The adapter is created after both subscriptions; their handlers only touch it when an
        // event is delivered.
        mAdapter = PcGameCommentAdapter(hostActivity, 103)
        mAdapter.type = 2

        recyclerView.setLayoutManager(LinearLayoutManager(hostActivity))
        recyclerView.setAdapter(mAdapter)
    }

    override fun onDestroy() {
        super.onDestroy()
        RxBus.dispose(subscribeLogin)
        RxBus.dispose(subscribe)
    }

    override fun onRefresh() {
        loadedCount = 1
        // Example: refresh requests page 1 and replaces the items, then loadedCount becomes 2, so
        // the next load-more requests page 2 and appends it.
        loadComments()
    }

    override fun onLoadMore() {
        loadComments()
    }

    private fun loadComments() {
        val ssid = "103"
        CloudApi.getInstance().requestCollection(
            ssid,
            loadedCount,
            hostActivity,
            object : ResponseCallback<JBeanCommentList>() {
                override fun onError(code: Int, errMsg: String) {
                    // loadedCount is left unchanged, so the next load requests the same page
                    // again.
                    recyclerView.onNg(code, errMsg)
                }

                override fun onSuccess(bean: JBeanCommentList?) {
                    val list = bean?.data?.list
                    mAdapter.addItems(list, loadedCount == 1)
                    // An empty or missing list reports false, which the recycler view treats as no
                    // data, together with the server message.
                    recyclerView.onOk(!list.isNullOrEmpty(), bean?.msg)
                    loadedCount++
                }
            })
    }
}
