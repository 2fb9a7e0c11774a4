/*
 * Shows a paged list of collected games that CloudApi.requestCollectionGames fetches with the
 * arguments "3" and null. loadedCount is the next page number: it is reset to 1 on refresh and
 * increased only after a success. Page 1 replaces the adapter's contents, and later pages are
 * appended. The list reloads when the user changes, after clearing the old items first, and when
 * an RxBus message with code 10012 arrives. onDestroy disposes both subscriptions.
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
import com.a3733.gamebox.bean.BeanGame
import com.a3733.gamebox.bean.JBeanGameList
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage
import com.a3733.gamebox.databinding.FragmentUpRecyclerBinding
import com.a3733.pccloud.adapter.PcGameListAdapter
import com.a3733.zyy.R
import io.reactivex.disposables.Disposable
import bus.RxBus

class PcGameCollectFragment : BaseVBRecyclerFragment<FragmentUpRecyclerBinding>() {

    lateinit var subscribeLogin: Disposable
    lateinit var subscribe: Disposable
    lateinit var mAdapter: PcGameListAdapter

    override fun getLayoutId(): Int {
        return R.layout.fragment_up_recycler
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)
        subscribeLogin = RxBus.getDefault().toObservable(UserManager.UserChangedEvent::class.java).subscribe {
            // Clearing before the reload keeps the previous user's games from showing while the
            // new request is in flight.
            mAdapter.clear()
            onRefresh()
        }
        subscribe = RxBus.getDefault().toObservable(RxBusBaseMessage::class.java).subscribe {
            // Only this message code triggers a reload.
            if (it.code == 10012) {
                onRefresh()
            }
        }
        mAdapter = PcGameListAdapter(hostActivity)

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
        // Starting again from page 1 makes the next success replace the adapter's items instead of
        // appending to them.
        loadGames()
    }

    override fun onLoadMore() {
        loadGames()
    }

    private fun loadGames() {
        CloudApi.getInstance().requestCollectionGames(
            "3", null,
            loadedCount,
            hostActivity,
            object : ResponseCallback<JBeanGameList>() {
                override fun onError(code: Int, errMsg: String) {
                    // A failed page does not advance loadedCount, so the next load-more asks for
                    // the same page again.
                    recyclerView.onNg(code, errMsg)
                }

                override fun onSuccess(bean: JBeanGameList?) {
                    // list stays null when the bean, its data or data.list is null; addItems then
                    // gets null, and onOk reports no data.
                    var list: MutableList<BeanGame>? = null
                    val data = bean?.data
                    if (data != null) {
                        if (data.list != null) {
                            list = data.list
                        }
                    }

                    mAdapter.addItems(list, loadedCount == 1)
                    recyclerView.onOk(!list.isNullOrEmpty(), bean?.msg)
                    // Advanced only after a success, so the next load-more asks for the following
                    // page.
                    loadedCount++
                }
            })
    }
}
