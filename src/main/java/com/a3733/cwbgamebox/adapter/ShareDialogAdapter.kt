/*
 * Shows one share target per item, where an item is a share platform name or the copy-link label,
 * and runs the share when a target is tapped. Copy link builds text from shareInfo and puts it on
 * the clipboard. Any other target goes through fetchInfoAndShare, then checkClientAndShare, then
 * shareToPlatform. When shareInfo has an mId, progress is posted on RxBus as ShareState values: a
 * first value for the click, then one for the outcome. onItemClickListener runs after a copy, or
 * once the platform client checks out, before the share finishes.
 */
package com.a3733.cwbgamebox.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup

import app.helper.DrawableUtils

import app.model.ShareState

import api.CloudApi
import api.ResponseCallback

import bus.RxBus

import app.share.ShareContent

import cn.melsavio.libraries.base.HMBaseViewHolder
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.favorite.WechatFavorite
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.a3733.cwbgamebox.ui.base.BaseVBAdapter
import com.a3733.gamebox.bean.JBeanShareInfo
import com.a3733.gamebox.databinding.ItemShareDialogBinding
import com.a3733.gamebox.widget.dialog.CommonDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView

import app.util2.ClipboardUtil
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

import java.util.HashMap
import java.util.concurrent.TimeUnit

class ShareDialogAdapter(
    var activity: Activity,
    var shareInfo: ShareContent?,
    val onItemClickListener: () -> Unit
) : BaseVBAdapter<String>(activity) {

    override fun onCreate(parent: ViewGroup?, viewType: Int): HMBaseViewHolder {
        return Holder(getBinding(parent, R.layout.item_share_dialog))
    }


    inner class Holder(val binding: ItemShareDialogBinding) :
        HMBaseViewHolder(binding.root) {
        @SuppressLint("CheckResult")
        override fun bind(position: Int) {
            // A null item leaves the row unbound and without a click handler.
            val item = getItem(position)?: return
            //设置分享平台的图标与标题
            if (item == QQ.NAME) {
                // A string that matches none of these branches leaves the icon and title as the
                // reused view had them.
                binding.shareIcon.setImageResource(R.mipmap.share_qq)
                binding.shareName.setText("QQ好友")
            } else if (item == QZone.NAME) {
                binding.shareIcon.setImageResource(R.mipmap.share_qq_zone)
                binding.shareName.setText("QQ空间")
            } else if (item == Wechat.NAME) {
                binding.shareIcon.setImageResource(R.mipmap.share_wechat)
                binding.shareName.setText("微信好友")
            } else if (item == WechatMoments.NAME) {
                binding.shareIcon.setImageResource(R.mipmap.share_wechat_moments)
                binding.shareName.setText("微信朋友圈")
            } else if (item == WechatFavorite.NAME) {
                binding.shareIcon.setImageResource(R.mipmap.share_wechat_favorite)
                binding.shareName.setText("微信收藏")
            } else if (item == activity.getString(R.string.copy_link)) {
                binding.shareIcon.setImageResource(R.mipmap.share_copy_link)
                binding.shareName.setText(item)
            }

            // throttleFirst drops repeat taps within 500 ms so one tap does not start two shares.
            RxView.clicks(binding.root)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe {
                    if (item == activity.getString(R.string.copy_link)) {
                        onItemClickListener()

                        var shareContent = shareInfo
                        //复制链接内容，分享文案拼接分享链接，如果没有分享文案则分享链接
                        var content: String?
                        if (TextUtils.isEmpty(shareContent?.share_text)) {
                            // With empty share_text only the url is copied. With share_text "Play"
                            // and url "u", the copy is "Play u". A null shareInfo copies null.
                            content = shareContent?.url
                        } else {
                            content = shareContent?.share_text + " " + shareContent?.url
                        }
                        ClipboardUtil.copyText(
                            activity,
                            content
                        )

                        ToastUtils2.show(
                            activity,
                            activity.getString(R.string.link_copied_to_clipboard)
                        )


                        if (!TextUtils.isEmpty(shareContent?.mId)) {
                            // Copy link reports as ShareState(0, 0), the only path that uses
                            // platform code 0.
                            RxBus.getDefault().post(ShareState(0, 0))
                        }

                    } else {
                        // The share runs on its own path, so the click report with result 0 below
                        // is sent before any outcome is known.
                        fetchInfoAndShare(item)
                        //上报点击事件
                        reportShareResult(item, 0)
                    }
                }
        }
    }


    /**
     * 获取即将要分享的内容以及执行对应平台的分享逻辑
     * 有mId时先调用分享接口上报，接口成功或失败都继续执行分享
     */
    private fun fetchInfoAndShare(item: String?) {
        //无分享信息或mId为空时直接分享
        if (shareInfo == null || TextUtils.isEmpty(shareInfo?.mId)) {
            // Without an mId there is nothing to report, so the share goes ahead with no request
            // and no loading dialog.
            checkClientAndShare(activity, item)
            return
        }
        //分享操作上报，获取上报的分享内容信息
        LoadingDialogUtil.show(mActivity)
        // Both callbacks close the loading dialog and share anyway. The returned data is not used.
        CloudApi.getInstance().requestShareInfo(mActivity, shareInfo?.mType, shareInfo?.mId,
            1,
            object : ResponseCallback<JBeanShareInfo>() {
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                    //统计失败也执行分享操作
                    checkClientAndShare(
                        activity, item
                    )
                }

                override fun onSuccess(data: JBeanShareInfo?) {
                    LoadingDialogUtil.dismiss()
                    //统计结果成功也执行分享操作
                    checkClientAndShare(activity, item)
                }
            })
    }


    fun checkClientAndShare(context: Context, item: String?) {
        // The platform is looked up by the item's name. isClientValid answers through a callback,
        // so the dialog or the share happens later.
        var platform = ShareSDK.getPlatform(item)
        platform.isClientValid { onClientValidResult(item, context, platform, it) }
    }


    private fun onClientValidResult(
        item: String?,
        context: Context,
        platform: Platform,
        clientValid: Boolean
    ) {
        if (clientValid) {
            shareToPlatform(item)
            // The listener runs right after the share is started, not when the share completes.
            onItemClickListener()
        } else {
            var dialog = CommonDialog(context, false)
            //针对未安装QQ和未安装微信的不同提示
            if (platform.name == ShareSDK.getPlatform(Wechat.NAME).name ||
                platform.name == ShareSDK.getPlatform(WechatMoments.NAME).name ||
                platform.name == ShareSDK.getPlatform(WechatFavorite.NAME).name
            ) {
                // All three WeChat platforms share the WeChat message. Any other platform gets the
                // QQ install message.
                dialog.setMsg(context.getString(R.string.ssdk_wechat_client_inavailable))
            } else {
                dialog.setMsg("目前您的QQ版本过低或未安装QQ，\n需要安装QQ才能使用")
            }
            dialog.setMsgTextColor(context.resources.getColor(R.color.ysf_black_222222))
            // The only button simply closes the dialog, so nothing is shared.
            dialog.setPositiveBtn(context.getString(R.string.confirm_2)) {
                dismissDialog(
                    dialog
                )
            }
            dialog.show()
        }
    }


    private fun dismissDialog(dialog: CommonDialog) {
        dialog.dismiss()
    }


    /**
     * 分享按钮的实际分享调用
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    fun shareToPlatform(item: String?) {
        // Every field comes from shareInfo, so a null shareInfo leaves title, urls and text null.
        val sp = Platform.ShareParams()
        // 分享标题
        sp.setTitle(shareInfo?.title)
        // title标题的链接地址
        sp.setTitleUrl(shareInfo?.url)
        // 分享网址
        sp.setUrl(shareInfo?.url)
        // 分享文本
        sp.setText(shareInfo?.text)


        //icon为空使用本地图标
        if (TextUtils.isEmpty(shareInfo?.icon)) {
            // An empty icon falls back to the app launcher image sent as a bitmap; otherwise the
            // icon URL is passed.
            sp.setImageData(
                DrawableUtils.drawableToBitmap(
                    mActivity.getDrawable(
                        R.mipmap.ic_launcher
                    )
                )
            )
        }
        else sp.setImageUrl(shareInfo?.icon)

        //网站名字
        sp.setSite(activity.getString(com.qq.e.R.string.app_name))
        // 网站地址
        sp.setSiteUrl("http://share.example")
        // 设置分享类型
        sp.setShareType(4)

        var platform = ShareSDK.getPlatform(item)
        // Each callback hands its toast and its report to the activity's UI thread. Results map to
        // 3 for cancel, 1 for complete and 2 for error.
        platform.setPlatformActionListener(object : PlatformActionListener {
            override fun onCancel(platform: Platform?, i: Int) {
                mActivity?.runOnUiThread(Runnable {
                    ToastUtils2.show(
                        mActivity,
                        "分享已取消"
                    )
                    reportShareResult(item, 3)
                })
            }

            override fun onComplete(
                platform: Platform?,
                i: Int,
                hashMap: HashMap<String?, Any?>?
            ) {
                mActivity?.runOnUiThread(Runnable {
                    // "share_success" is posted even when there is no mId, unlike the ShareState
                    // reports.
                    RxBus.getDefault()
                        .post("share_success")
                    ToastUtils2.show(
                        mActivity,
                        "分享成功"
                    )
                    reportShareResult(item, 1)
                })
            }

            override fun onError(
                platform: Platform?,
                i: Int,
                throwable: Throwable?
            ) {
                mActivity?.runOnUiThread(Runnable {
                    ToastUtils2.show(
                        mActivity, "分享失败"
                    )
                    reportShareResult(item, 2)
                })
            }
        })
        platform.share(sp)
    }


    /**
     * 分享结果的上报，针对不同平台上报对应的分享结果
     */
    private fun reportShareResult(item: String?, result: Int) {
        // 此处上报分享标记，仅对有具体统计内容的分享信息做上报操作
        if (!TextUtils.isEmpty(shareInfo?.mId)) {
            // Platform codes are QQ 1, QZone 2, Wechat 3, WechatMoments 4 and WechatFavorite 5.
            // Other names post nothing, and an empty mId posts nothing. For example, a completed
            // Wechat share posts ShareState(3, 1).
            if (item == QQ.NAME) {
                RxBus.getDefault()
                    .post(ShareState(1, result))
            } else if (item == QZone.NAME) {
                RxBus.getDefault()
                    .post(ShareState(2, result))
            } else if (item == Wechat.NAME) {
                RxBus.getDefault()
                    .post(ShareState(3, result))
            } else if (item == WechatMoments.NAME) {
                RxBus.getDefault()
                    .post(ShareState(4, result))
            } else if (item == WechatFavorite.NAME) {
                RxBus.getDefault()
                    .post(ShareState(5, result))
            }
        }
    }
}
