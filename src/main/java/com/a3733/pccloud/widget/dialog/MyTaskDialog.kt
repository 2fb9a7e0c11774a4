/*
 * Bottom dialog, full width and 70% of the screen height, that lists the user's cloud tasks. Each
 * show calls refresh, which resets page to 1 and requests that page from CloudApi. On success the
 * items go to the adapter, the list is told whether anything arrived, and page advances. On error
 * the code and message go to the list's onNg. Load-more is disabled, so only show, pull-to-refresh
 * and retry trigger requests. Dismiss stops and clears the adapter.
 */
package com.a3733.pccloud.widget.dialog

import android.app.Activity
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ErrorCallback
import com.a3733.cwbgamebox.bean.CloudTaskData
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.databinding.DialogMyTaskBinding
import com.a3733.pccloud.adapter.PcMyTaskAdapter
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import screen.ScreenUtil
import java.util.concurrent.TimeUnit

class MyTaskDialog(val activity: Activity) : BaseVBDialog<DialogMyTaskBinding>(activity, R.style.DialogStyleBottom) {

    /**
     * The page to request next; it advances only after a successful response.
     */
    private var page = 1
    /**
     * Set in initView and used by both the load callback and dismiss.
     */
    lateinit var adapter: PcMyTaskAdapter

    override fun getLayoutRes(): Int = R.layout.dialog_my_task

    override fun getWidth(): Int = WindowManager.LayoutParams.MATCH_PARENT

    /**
     * For example, a 2000 px tall screen gives a 1400 px dialog.
     */
    override fun getHeight(): Int = (ScreenUtil.getScreenHeight() * 0.7f).toInt()

    override fun initListener() {
        RxView.clicks(binding.ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onCloseClick(it)
        }
    }

    override fun initView() {
        binding.swipeRefreshLayout.setOnRefreshListener { onSwipeRefresh() }
        binding.rvTask.attach(binding.swipeRefreshLayout, binding.emptyLayout, null)
        binding.emptyLayout.setOnRetryListener { onRetry() }
        binding.rvTask.setLoadMoreEnabled(false)
        // This listener replaces the one set above, so a swipe now goes through
        // onSwipeRefreshReset. Both paths end in refresh.
        binding.swipeRefreshLayout.setOnRefreshListener {
            onSwipeRefreshReset()
        }

        adapter = PcMyTaskAdapter(activity)
        adapter.setEnableFooter(false)
        adapter.setNoMoreTip("")

        val layoutManager = LinearLayoutManager(activity)
        binding.rvTask.setLayoutManager(layoutManager)
        binding.rvTask.setAdapter(adapter)
    }

    override fun dismiss() {
        // The adapter is stopped before its items are cleared, and both happen before the window
        // closes.
        adapter.stop()
        adapter.clear()
        super.dismiss()
    }

    override fun show() {
        // Every show reloads from page 1, so reopening the dialog never shows stale pages.
        super.show()
        refresh()
    }

    fun refresh() {
        page = 1
        loadTasks()
    }

    private fun onCloseClick(o: Any) {
        dismiss()
    }

    private fun loadTasks() {
        CloudApi.getInstance().requestMyTasks(activity, page, object : ErrorCallback<CloudTaskData?>() {
            override fun onError(code: Int, msg: String?) {
                binding.rvTask.onNg(code, msg)
            }

            override fun onSuccess(data: CloudTaskData?) {
                val list = data?.data?.list
                // The second argument is true only for the first page, which separates a fresh
                // load from later pages.
                adapter.addItems(list, page == 1)
                binding.rvTask.onOk(!list.isNullOrEmpty(), "")
                // The page advances even when the returned list is null or empty.
                page++
            }
        })
    }

    private fun onSwipeRefresh() {
        refresh()
    }

    private fun onRetry() {
        // Retry reloads the current page without resetting it. After a failed first load, page is
        // still 1.
        loadTasks()
    }

    private fun onSwipeRefreshReset() {
        refresh()
    }
}
