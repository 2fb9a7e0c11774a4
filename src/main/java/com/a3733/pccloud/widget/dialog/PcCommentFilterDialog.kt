/*
 * Shows a bottom-anchored dialog with two single-choice grids, one for the comment sort order and
 * one for the device scope, and reports the confirmed choice as ids. The init block builds the
 * view first, then sets default labels, then fills the adapters, then wires the buttons. Each
 * show() pushes the last confirmed labels into the adapters. On confirm, each adapter's mFilter is
 * read back, or the previous label is kept if it is empty. The labels are then mapped to ids by
 * position through the parallel lists and handed to filterLister.
 */
package com.a3733.pccloud.widget.dialog

import android.app.Activity
import android.app.Dialog
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager

import app.util2.DensityUtil
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.gamebox.databinding.DialogPcCommentFilterBinding
import com.a3733.pccloud.adapter.PcCommentFilterAdapter
import com.a3733.zyy.R
import com.blankj.utilcode.util.DeviceUtils
import com.jakewharton.rxbinding2.view.RxView

import java.util.concurrent.TimeUnit

class PcCommentFilterDialog(val activity: Activity) : Dialog(activity, R.style.DialogStyleBottom) {
    private var orders = arrayListOf("默认排序", "最新评论", "最新回复")
    /**
     * Parallel to orders: getOrder finds the label's index in orders and returns the id at that
     * index, e.g. orders[1] maps to 2.
     */
    private var orderIds = arrayListOf(0, 2, 12)
    private var devices = arrayListOf("全部", "相同机型")
    /**
     * Parallel to devices; an empty string is sent for "all" and DeviceUtils.getModel() for "same model".
     */
    private var deviceIds = arrayListOf("", DeviceUtils.getModel())

    lateinit var binding: DialogPcCommentFilterBinding

    private lateinit var mOrderAdapter: PcCommentFilterAdapter
    lateinit var mDeviceAdapter: PcCommentFilterAdapter

    /**
     * Hold the confirmed labels, not ids; they persist across shows while the same dialog instance
     * is reused.
     */
    private lateinit var mOrder: String
    private lateinit var mDevice: String
    /**
     * Receives (order id, device id) on confirm; while it is null the confirm button does nothing
     * and the dialog stays open.
     */
    var filterLister:((Int,String)->Unit)?=null
    /**
     * initView must run first because every later step reads binding.
     */
    init {
        initView()
        initData()
        initRecyclerView()
        initListener()
    }

    private fun initData() {
        // Default selection is the second order and the first device, so an untouched dialog
        // confirms order id 2 and device id "".
        mOrder = orders[1]
        mDevice = devices[0]
    }

    private fun initRecyclerView() {
        mOrderAdapter = PcCommentFilterAdapter(activity)
        binding.rvOrder.setNestedScrollingEnabled(false)
        // Three columns put all three orders, or both device options, on a single row.
        binding.rvOrder.setLayoutManager(GridLayoutManager(activity, 3))
        binding.rvOrder.addItemDecoration(RecycleViewItemDecoration(0, DensityUtil.dpToPx(16f), false))
        binding.rvOrder.setAdapter(mOrderAdapter)
        mOrderAdapter.setEnableFooter(false)
        mOrderAdapter.addItems(orders, true)

        mDeviceAdapter = PcCommentFilterAdapter(activity)
        binding.rvDevice.setNestedScrollingEnabled(false)
        binding.rvDevice.setLayoutManager(GridLayoutManager(activity, 3))
        binding.rvDevice.addItemDecoration(RecycleViewItemDecoration(0, DensityUtil.dpToPx(16f), false))
        binding.rvDevice.setAdapter(mDeviceAdapter)
        mDeviceAdapter.setEnableFooter(false)
        mDeviceAdapter.addItems(devices, true)
    }

    private fun initListener() {
        // throttleFirst lets only the first click in each 500 ms window through, so double taps
        // don't fire twice.
        RxView.clicks(binding.tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
        RxView.clicks(binding.tvSure).throttleFirst(500, TimeUnit.MILLISECONDS)
            .subscribe {
                filterLister?.let {
                    val mOrderFilter = mOrderAdapter.mFilter
                    val mDeviceFilter = mDeviceAdapter.mFilter
                    // Keep the previous choice when nothing is selected
                    mOrder = if (null != mOrderFilter && !mOrderFilter.isEmpty())  mOrderFilter else mOrder
                    mDevice = if (null != mDeviceFilter && !mDeviceFilter.isEmpty())  mDeviceFilter else mDevice
                    it.invoke(getOrder(), getDevice())
                    dismiss()
                }
            }
    }

    fun getOrder(): Int {
        var index: Int = orders.indexOf(mOrder)
        return orderIds.get(index)
    }

    /**
     * Same lookup as getOrder, e.g. devices[1] gives index 1 and returns DeviceUtils.getModel().
     */
    fun getDevice(): String {
        var index: Int = devices.indexOf(mDevice)
        return deviceIds.get(index)
    }

    private fun initView() {
        // Must be called before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        val inflater = LayoutInflater.from(activity)
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_pc_comment_filter, null, false)
        setContentView(binding.root)
        setCanceledOnTouchOutside(true)
        val window = getWindow()
        var params = window?.attributes
        params?.gravity = Gravity.BOTTOM
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.WRAP_CONTENT
        window?.attributes = params
    }

    override fun show() {
        super.show()
        // Runs after super.show() so each opening highlights the last confirmed labels.
        mOrderAdapter.setFilter(mOrder)
        mDeviceAdapter.setFilter(mDevice)
    }

}
