/*
 * Shows a paged list of game history for one order value, and lets the user pick entries and
 * delete them while the host PcGameHistoryActivity is in edit mode. The activity owns the edit
 * flag: this fragment reads it when shown and after each page load, and installs a listener so
 * later toggles update the checkboxes, the bottom edit bar and pull-to-refresh. Paging runs on
 * mPage, which onRefresh resets to 1 and each successful load advances. Deleting sends the
 * selected ids as one comma-separated string, then reloads from page one.
 */
package com.a3733.pccloud.ui.mine.history

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import api.CloudApi
import api.ErrorCallback
import app.util2.ToastUtils2
import app.util2.DensityUtil
import com.a3733.cwbgamebox.bean.BeanGameHistory
import com.a3733.cwbgamebox.bean.BeanHistoryList
import com.a3733.cwbgamebox.ui.base.BaseVBRecyclerFragment
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.FragmentPcGameHistoryBinding
import com.a3733.pccloud.adapter.PcGameHistoryAdapter
import com.a3733.pccloud.ui.mine.PcGameHistoryActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

class PcGameHistoryFragment : BaseVBRecyclerFragment<FragmentPcGameHistoryBinding>() {
    /**
     * Local copy of the activity's edit flag, refreshed when the fragment is shown and after every
     * page load.
     */
    var inEditMode: Boolean = false
    /**
     * True once the adapter holds at least one row; the edit bar is visible only when this and
     * edit mode are both true.
     */
    var hasItems: Boolean = false
    lateinit var adapter: PcGameHistoryAdapter
    /**
     * Defaults to 1, is replaced from the arguments, and is passed to both the adapter and the
     * history request.
     */
    var order = 1

    companion object {
        fun newInstance(order: Int): PcGameHistoryFragment {
            val fragment: PcGameHistoryFragment = PcGameHistoryFragment()
            val bundle = Bundle()
            // Stored under the same "order" key that initData3 reads back.
            bundle.putInt("order", order)
            fragment.setArguments(bundle)
            return fragment
        }
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_pc_game_history
    }

    override fun initData3() {
        val bundle: Bundle? = getArguments()
        bundle?.let {
            // getInt returns 0 when the key is absent, so a bundle without "order" yields 0 here,
            // not 1.
            order = it.getInt("order")

        }
    }

    override fun initViews(
        view: View?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) {
        super.initViews(view, container, savedInstanceState)
        swipeRefreshLayout.setBackgroundResource(R.color.white)
        initRecyclerView()
        bindEvents()
    }

    fun initRecyclerView() {
        adapter = PcGameHistoryAdapter(mActivity, order)
        // Mirrors the adapter's all-checked state onto cbAll; because this is a programmatic
        // setChecked, the isPressed check in bindEvents keeps it from feeding back into
        // setCheckAll.
        adapter.mListener = { isChecked ->
            binding.cbAll.setChecked(isChecked)
        }
        recyclerView.setLayoutManager( LinearLayoutManager(mActivity))
        val mr = DensityUtil.dpToPx(16f)
        recyclerView .addItemDecoration( RecycleViewItemDecoration(mr, 0, true))
        recyclerView.setAdapter(adapter)
    }

    @SuppressLint("CheckResult")
    fun bindEvents() {
        binding.cbAll.setOnCheckedChangeListener { buttonView, isChecked ->
            if (buttonView.isPressed) {
                adapter.setCheckAll(isChecked)
            }
        }
        RxView.clicks(binding.btnDelete)
            .throttleFirst(
                500L,
                TimeUnit.MILLISECONDS
            )
            .subscribe { showDeleteConfirm(null) }
    }

    override fun dispatchShown(userVisible: Boolean, lazyInit: Boolean) {
        super.dispatchShown(userVisible, lazyInit)
        // Only the visible fragment handles this, because the activity holds one editListener and
        // the visible page overwrites it, so toggles reach the list the user sees.
        if (userVisible) {
            inEditMode = (mActivity as? (PcGameHistoryActivity?))?.isEditMode
                ?: false
            if (!inEditMode) binding.cbAll.setChecked(false)
            adapter.setShowCheckBox(inEditMode)
            binding.itemEdt.visibility= if (hasItems && inEditMode) View.VISIBLE else View.GONE
            // Refresh is off during editing so a reload cannot swap rows out while they are being
            // selected.
            setRefreshEnable(!inEditMode)
            val activity = mActivity as? (PcGameHistoryActivity?)
            activity?.editListener = { isEditMode: Boolean ->
                binding.cbAll.setChecked(false)
                adapter.setShowCheckBox(isEditMode)
                binding.itemEdt.visibility= if (hasItems && isEditMode) View.VISIBLE else View.GONE
                setRefreshEnable(!isEditMode)
            }
        }
    }

    // The first button is relabelled as the confirm action, the second as cancel.
    private fun showDeleteConfirm(o: Any?) {
        val dialog = NewCommonDialog.create(mActivity, "确认删除游戏历史?", "即将删除选中的游戏历史，请确认",
            { dialog, tvCancel ->
                tvCancel.text = mActivity.getString(R.string.sure)
                RxView.clicks(tvCancel)
                    .throttleFirst(
                        500L,
                        TimeUnit.MILLISECONDS
                    )
                    .subscribe {
                        dialog.dismiss()
                        deleteSelected()
                    }
            }) { dialog, tvSure ->
            tvSure.text = mActivity.getString(R.string.cancel)
            RxView.clicks(tvSure)
                .throttleFirst(
                    500L,
                    TimeUnit.MILLISECONDS
                )
                .subscribe { dialog.dismiss() }
        }
        // When create returns null, no dialog is shown.
        dialog?.show()
    }

    fun deleteSelected() {
        val selectedIds = adapter.getSelectRecordIds()
        // With nothing selected, a toast is shown and no request is sent.
        if (selectedIds.isEmpty()) {
            ToastUtils2.show(mActivity, "请选择要删除的游戏记录")
            return
        }
        // "[a, b]" -> "a, b"
        var ids = selectedIds.toString()
        ids = ids.replace("[", "").replace("]", "")
        CloudApi.getInstance()
            .deleteGameHistory(mActivity, ids, object : ErrorCallback<JBeanBase?>() {
                override fun onError(code: Int, msg: String) {
                    ToastUtils2.show(mActivity, msg)
                }

                override fun onSuccess(baseBean: JBeanBase?) {
                    baseBean?.let {
                        baseBean.msg?.let { ToastUtils2.show(mActivity, it) }
                    }
                    adapter.setShowCheckBox(false)
                    onRefresh()
                    // Leaving the activity's edit mode and turning refresh back on are delayed by
                    // 100 ms.
                    recyclerView.postDelayed({
                        (mActivity as? (PcGameHistoryActivity?))?.setIsEditMode(false)
                        setRefreshEnable(true)
                    }, 100)
                }
            })
    }

    override fun onRefresh() {
        // Resetting the page first makes the load below be treated as page one.
        mPage = 1
        loadPage()
    }

    override fun onLoadMore() {
        loadPage()
    }

    fun loadPage() {
        CloudApi.getInstance()
            .requestHistoryList(mActivity, order, mPage, object :
                ErrorCallback<BeanHistoryList?>() {
                override fun onError(code: Int, msg: String?) {
                    recyclerView.onNg(code, msg)
                }

                override fun onSuccess(beanGameHistories: BeanHistoryList?) {
                    val datas: List<BeanGameHistory>? =
                        beanGameHistories?.data?.list
                    // The second argument is true only for the first page, which is the case
                    // onRefresh sets up.
                    adapter.addItems(datas, mPage == 1)
                    recyclerView.onOk(
                        !datas.isNullOrEmpty(),
                        "暂无游戏记录"
                    )
                    // Advanced only on success: after page 1 loads, mPage is 2 and the next
                    // onLoadMore requests page 2, while a failed request leaves mPage unchanged so
                    // the same page is asked for again.
                    mPage++
                    hasItems = adapter.items.size > 0
                    inEditMode =
                        (mActivity as? (PcGameHistoryActivity?))?.isEditMode ?: false

                    binding.itemEdt.visibility =
                        if (hasItems && inEditMode) View.VISIBLE else View.GONE
                }
            })
    }

}
