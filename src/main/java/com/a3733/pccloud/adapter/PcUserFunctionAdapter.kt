/*
 * Renders BeanAction entries as rows of icon and title, and turns a row tap into the action the
 * item describes. If the item needs login and no user is logged in, the tap opens the login screen
 * for a result instead; otherwise ActionNavigator handles the item.
 */
package com.a3733.pccloud.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.helper.ActionNavigator
import app.settings.UserManager
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanAction
import com.a3733.gamebox.databinding.ItemPcUserFunctionBinding
import com.a3733.gamebox.ui.account.LoginActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class PcUserFunctionAdapter(activity: Activity) : BaseVBAdapter<BeanAction>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_user_function) as ItemPcUserFunctionBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcUserFunctionBinding) : HMBaseViewHolder(binding.root) {
        override fun bind(position: Int) {
            val item = getItem(position) as BeanAction
            // The divider is hidden only on the first row, so separators sit between rows and
            // never above the top one.
            binding.line.visibility = if (position == 0) View.GONE else View.VISIBLE
            ImageLoader.showUrl(mActivity, item.iconUrl, binding.ivFunctionIcon)
            binding.tvFunctionTitle.text = item.text1
            // throttleFirst lets through only the first click in each 1000 ms window, so a quick
            // double tap opens login or runs the action once.
            RxView.clicks(binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe {
                    // 检查是否需要登录
                    if (item.isNeedLogin && !UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.startForResult(mActivity)
                        return@subscribe
                    }

                    // 使用ActionNavigator统一处理action
                    ActionNavigator.handleAction(mActivity, item)
                }
        }
    }
}
