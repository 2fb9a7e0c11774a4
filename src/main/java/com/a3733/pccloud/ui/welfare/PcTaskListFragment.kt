/*
 * Lists cloud tasks from CloudApi.requestTaskIndex, passing 1 as the third argument, with paging.
 * On each successful response it also stores the returned task rule in
 * PcWelfareFragment.sharedValue. Three RxBus subscriptions made in initViews reload from page 1:
 * any CloudTaskItem, any user-change event, and the exact string "refresh_back_from_vip_page". All
 * three are disposed in onDestroyView. loadTasks serves both refresh and load-more, and mPage == 1
 * tells the adapter which case applies.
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
import com.a3733.pccloud.adapter.PcTaskListAdapter
import com.a3733.zyy.R
import io.reactivex.disposables.Disposable
import bus.RxBus

class PcTaskListFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    lateinit var adapter: PcTaskListAdapter
    lateinit var subscribe: Disposable
    lateinit var subscribe1: Disposable
    lateinit var subscribe2: Disposable

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(view: View?, container: ViewGroup?, inState: Bundle?) {
        super.initViews(view, container, inState)

        subscribe = RxBus.getDefault().toObservable<CloudTaskItem?>(CloudTaskItem::class.java).subscribe({ this.onRefresh() })
        subscribe1 = RxBus.getDefault().toObservable<UserManager.UserChangedEvent?>(UserManager.UserChangedEvent::class.java).subscribe({ this.onRefresh() })
        // Every String posted on the bus reaches this handler, but only an exact match of the
        // literal triggers a reload; other strings are ignored.
        subscribe2 = RxBus.getDefault().toObservable<String?>(String::class.java).subscribe(
            { msg ->
                if ("refresh_back_from_vip_page" == msg) {
                    onRefresh()
                }
            }
        )

        adapter = PcTaskListAdapter(mActivity)
        recyclerView.setLayoutManager(LinearLayoutManager(mActivity))
        recyclerView.setAdapter(adapter)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        RxBus.dispose(subscribe)
        RxBus.dispose(subscribe1)
        RxBus.dispose(subscribe2)
    }

    override fun onLoadMore() {
        loadTasks()
    }

    override fun onRefresh() {
        mPage = 1
        loadTasks()
    }

    fun loadTasks() {
        // Passes 1 here where PcPlayGameFragment passes 2; otherwise the two requests are the
        // same.
        CloudApi.getInstance().requestTaskIndex(mActivity, mPage, 1, object : ResponseCallback<CloudTaskData?>() {
            override fun onError(code: Int, msg: String?) {
                recyclerView?.onNg(code, msg)
            }

            override fun onSuccess(cloudTaskData: CloudTaskData?) {
                val pcTaskRule = cloudTaskData?.getData()?.getPcTaskRule()
                // A null rule leaves sharedValue as it was, so the last non-null rule from any
                // page stays in place.
                if (pcTaskRule != null) {
                    PcWelfareFragment.sharedValue = pcTaskRule
                }
                val taskList = cloudTaskData?.getData()?.getTaskList()
                adapter.addItems(taskList, mPage == 1)

                // As in PcPlayGameFragment, a null or empty list gives onOk false, and mPage grows
                // only after a success.
                recyclerView.onOk(!(taskList == null || taskList.isEmpty()), "")
                mPage++
            }
        })
    }
}
