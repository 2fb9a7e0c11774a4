/*
 * Shows a 320dp-wide dialog that lists Steam accounts and hands the chosen one to a callback.
 * setupRecyclerView, called from initView, sizes the list, connects the adapter's select listener
 * to selectedAccount and preselects the first account. The submit button then passes
 * selectedAccount to nextCallBack and closes the dialog. Each button accepts at most one click per
 * second.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.LinearLayout

import androidx.recyclerview.widget.LinearLayoutManager

import app.util2.DensityUtil
import com.a3733.cwbgamebox.widget.RecycleViewItemDecoration
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.databinding.DialogSteamAccountSelectBinding
import com.a3733.pccloud.adapter.SteamAccountSelectAdapter
import com.a3733.pccloud.bean.BeanSteamAccount
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView


import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class SteamAccountSelectDialog(mActivity: Activity, steamList: List<BeanSteamAccount>?,
                               private val nextCallBack: ((BeanSteamAccount) -> Unit)?) :
    BaseVBDialog<DialogSteamAccountSelectBinding>(mActivity) {

    val mActivity: Activity = mActivity
    private var steamAccounts: List<BeanSteamAccount>? = steamList
    /**
     * This is null only when the list is null or empty; submitting then just closes the dialog
     * without a callback.
     */
    private var selectedAccount: BeanSteamAccount? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_steam_account_select
    }

    override fun getWidth(): Int {
        return DensityUtil.dpToPx(320f)
    }

    override fun initListener() {
        RxView.clicks(binding.ivClose).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                dismiss()
            }
        RxView.clicks(binding.tvSubmit).throttleFirst(1000L, TimeUnit.MILLISECONDS)
            .subscribe {
                // Dismiss runs even with no selection, so in that case the callback is skipped
                // without notice.
                selectedAccount?.let {
                    nextCallBack?.invoke(it)
                }
                dismiss()
            }
    }

    override fun initView() {
        setupRecyclerView()
    }

    fun setupRecyclerView() {
        // A single account gets a 120dp list; zero, two or more accounts, or a null list, get
        // 210dp.
        val height = if (steamAccounts?.size == 1) 120f else 210f
        // The cast assumes the RecyclerView sits in a LinearLayout; any other parent type throws
        // ClassCastException here.
        val mLayoutPrams = (binding.mRecyclerView.layoutParams as LinearLayout.LayoutParams).apply {
            this.height = DensityUtil.dpToPx(height)
        }
        binding.mRecyclerView.layoutParams = mLayoutPrams
        binding.mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
        binding.mRecyclerView.addItemDecoration(
            RecycleViewItemDecoration(
                DensityUtil.dpToPx(13f),
                DensityUtil.dpToPx(20f),
                true
            )
        )
        val adapter = SteamAccountSelectAdapter(mActivity)
        // Each tap in the adapter replaces the default selection set just below.
        adapter.onSelectListener = { _, item ->
            selectedAccount = item
        }
        // The first account is selected by default
        selectedAccount = steamAccounts?.firstOrNull()
        adapter.setEnableFooter(false)
        binding.mRecyclerView.adapter = adapter
        adapter.addItems(steamAccounts, true)
    }

}
