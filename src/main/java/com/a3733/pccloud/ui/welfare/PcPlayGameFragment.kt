/*
 * Lists cloud tasks from CloudApi.requestTaskIndex, passing 2 as the third argument, in a paged
 * recycler list. Any CloudTaskItem or user-change event posted on RxBus reloads the list from page
 * 1. Both subscriptions are made in initViews and disposed in onDestroyView, so they last as long
 * as the view. Each success passes the task list to the adapter, with mPage == 1 as the second
 * argument, and then advances mPage.
 */
package com.a3733.pccloud.ui.welfare

import app.settings.UserManager
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ResponseCallback
import com.a3733.cwbgamebox.bean.CloudTaskData
import com.a3733.cwbgamebox.bean.CloudTaskItem
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.a3733.pccloud.adapter.PcTaskPlayGameAdapter
import com.a3733.zyy.R
import io.reactivex.disposables.Disposable
import bus.RxBus

open class PcPlayGameFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {
    lateinit var adapter: PcTaskPlayGameAdapter
    lateinit var subscribe: Disposable
    lateinit var subscribe1: Disposable

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(view: View?, container: ViewGroup?, inState: Bundle?) {
        super.initViews(view, container, inState)
        // Any CloudTaskItem posted on the bus restarts the list at page 1, whatever its contents.
        subscribe = RxBus.getDefault().toObservable<CloudTaskItem?>(CloudTaskItem::class.java).subscribe({ this.onRefresh() })
        subscribe1 = RxBus.getDefault().toObservable<UserManager.UserChangedEvent?>(UserManager.UserChangedEvent::class.java).subscribe({ this.onRefresh() })
        adapter = PcTaskPlayGameAdapter(mActivity)
        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Disposing in onDestroyView pairs with subscribing in initViews, so a recreated view does
        // not leave an earlier listener running.
        RxBus.dispose(subscribe)
        RxBus.dispose(subscribe1)
    }

    override fun onLoadMore() {
        loadTasks()
    }

    override fun onRefresh() {
        mPage = 1
        loadTasks()
    }

    fun loadTasks() {
        // This is the same request PcTaskListFragment makes, except that it passes 1 in this
        // position and this list passes 2.
        CloudApi.getInstance().requestTaskIndex(mActivity, mPage, 2, object : ResponseCallback<CloudTaskData?>() {
            override fun onError(code: Int, msg: String?) {
                recyclerView?.onNg(code, msg)
            }

            override fun onSuccess(cloudTaskData: CloudTaskData?) {
                val taskList = cloudTaskData?.getData()?.taskList
                adapter.addItems(taskList, mPage == 1)

                // A null or empty list gives onOk false. mPage grows only here, so a failed
                // request keeps the same page number for the next attempt.
                recyclerView.onOk(!(taskList == null || taskList.isEmpty()), "")
                mPage++
            }
        })
    }
}
