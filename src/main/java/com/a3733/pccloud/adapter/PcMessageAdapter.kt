/*
 * Adapter for the message list: each row shows an icon, title, description, date and unread dot,
 * and a tap on the row runs the message's action. Gift-code messages of type 410 or 420 that have
 * an extra copy it to the clipboard. Other typed messages become a BeanPushAd that is passed to
 * AppUtils.showPushAdWithViews. The first tap on an unread row hides its dot, sets isRead on the
 * item and calls markMessageRead, which reports the read through CloudApi without acting on the
 * reply.
 */
package com.a3733.pccloud.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import api.CloudApi
import api.ResponseCallback
import app.helper.AppUtils
import app.util2.ClipboardUtil
import app.util2.DateUtils
import app.util2.ToastUtils2
import cn.melsavio.libraries.base.HMBaseViewHolder
import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.BeanPushAd
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.bean.JBeanInform
import com.a3733.gamebox.databinding.ItemPcMessageBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import image.ImageLoader
import java.util.concurrent.TimeUnit

class PcMessageAdapter(activity: Activity) : BaseVBAdapter<JBeanInform.Data>(activity) {
    /**
     * Error and success are both ignored, so the isRead flag set locally before this call stays
     * true even if the request fails.
     */
    fun markMessageRead(messageId: String) {
        CloudApi.getInstance().markPushRead(
            mActivity,
            messageId,
            object : ResponseCallback<JBeanBase?>() {

                override fun onError(status: Int, errMsg: String) {
                }

                override fun openLogin(act: Activity) {
                    super.openLogin(act)
                }

                override fun onSuccess(base: JBeanBase?) {

                }

            })
    }

    /**
     * A message without a type has no action to open, so a tap on it does nothing.
     */
    private fun isIgnoredType(type: String?): Boolean {
        return TextUtils.isEmpty(type)
    }

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        val binding = getBinding(parent, R.layout.item_pc_message) as ItemPcMessageBinding
        return ItemHolder(binding)
    }

    inner class ItemHolder(val binding: ItemPcMessageBinding) : HMBaseViewHolder(binding.root) {

        @SuppressLint("CheckResult")
        override fun bind(po: Int) {
            // A null item leaves the row showing whatever it had before.
            val item = getItem(po) as JBeanInform.Data? ?: return

            // The divider line appears above every row except the first.
            binding.line.visibility = if (po == 0) View.GONE else View.VISIBLE


            val imgUrl = ImageLoader.buildUrlWithStyle(item.icon, "?x-oss-process=style/square_middle")
            ImageLoader.showCircleWithSize(
                mActivity,
                imgUrl,
                binding.ivIcon,
                R.mipmap.ic_message_default
            )

            binding.tvTitle.text = item.title

            binding.tvContent.text = item.desc
            binding.tvDate.text =
                DateUtils.format(item.createTime, DateUtils.DATE_FORMAT)
            // Type "0" never shows the unread dot, whatever isRead holds, and taps on it are
            // ignored further down.
            if ("0" == item.type || item.isRead) {
                binding.redMessagePoint.visibility = View.GONE
            } else {
                binding.redMessagePoint.visibility = View.VISIBLE
            }

            val hasGiftCode = "410" == item.type || "420" == item.type
            // throttleFirst drops any further taps for 1000 ms after one is handled, so a quick
            // double tap runs the action once.
            RxView.clicks(binding.root).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe {
                if (isIgnoredType(item.type)) {
                    return@subscribe
                }
                if ("0" == item.type) {
                    return@subscribe
                }
                // For example, type 420 with a code in extra copies it and shows a toast, while
                // type 420 with an empty extra falls through to the push-ad path.
                if (hasGiftCode && !TextUtils.isEmpty(item.extra)) {
                    ClipboardUtil.copyText(mActivity, item.extra)
                    ToastUtils2.show(mActivity, "礼包码已复制")
                } else {
                    // Maps the message fields onto a push-ad bean; the single extra value fills
                    // both tuiTypeId and url.
                    val bean = BeanPushAd()
                    bean.title = item.title
                    bean.desc = item.desc
                    bean.tuiType = item.type
                    bean.tuiTypeId = item.extra
                    bean.url = item.extra
                    bean.tuiCate = item.classId
                    bean.action = item.actionCode
                    AppUtils.showPushAdWithViews(
                        mActivity, bean,
                        if (binding.ivIcon.visibility == android.view.View.VISIBLE) binding.ivIcon else null,
                        item.gamePic,
                        null,
                        null
                    )
                }
                // The check reads the dot rather than isRead, so the server call happens once per
                // row: the dot is hidden here, and bind keeps it hidden once isRead is true.
                if (binding.redMessagePoint.visibility == View.VISIBLE) {
                    binding.redMessagePoint.visibility =
                        View.GONE
                    item.isRead = true
                    val messageId = item.id
                    markMessageRead(messageId)
                }
            }
        }

    }
}
