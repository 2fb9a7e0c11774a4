/*
 * Handles the server reply to publishing a game comment, and every outcome first closes the
 * loading dialog. On success it records an analytics event, shows the server message, posts a
 * CommentRequest on RxBus, then hands title and content back to PublishActivity. If
 * showGoldCoinsDialog fires first, it marks the reply handled and publishResult waits for the
 * dialog button.
 */
package com.a3733.pccloud.ui.gdetail.comment

import app.analytics.SensorsDataMagic
import com.a3733.gamebox.bean.BeanPoints
import android.app.Activity
import api.ResponseCallback
import bus.RxBus
import com.a3733.gamebox.bean.JBeanBase
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import app.comment.CommentRequest
import app.util2.DialogUtils2
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

class PublishCallback(private val publishActivity: PublishActivity, private val content: String?, private val title: String) :
    ResponseCallback<JBeanBase>() {

    /**
     * Set only by showGoldCoinsDialog; keeps publishResult to a single call per reply.
     */
    private var handled: Boolean = false

    /**
     * Failure only closes the loading dialog; no message is shown and the activity stays as it
     * was.
     */
    override fun onError(code: Int, msg: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onSuccess(bean: JBeanBase?) {
        LoadingDialogUtil.dismiss()
        SensorsDataMagic.trackWithProperties(
            "publish_game_reviews",
            SensorsDataMagic.PostEvent(
                publishActivity.game,
                content,
                publishActivity.publishTypeHelp.getSelectedText()
            )
        )
        bean?.msg?.let { ToastUtils2.showHint(publishActivity.selfActivity, it) }
        RxBus.getDefault().post(CommentRequest(publishActivity.game?.id, publishActivity.item?.commentId))
        if (handled) {
            // the gold coins dialog publishes the result when it is clicked
            return
        }
        publishActivity.publishResult(title, content)
    }

    override fun showGoldCoinsDialog(activity: Activity?, list: MutableList<BeanPoints>?) {
        handled = true
        LoadingDialogUtil.dismiss()
        DialogUtils2.showDialog(
            publishActivity.selfActivity, null,
            formatPoints(list),
            { dialog, which ->
                publishActivity.publishResult(title, content)
                SensorsDataAutoTrackHelper.trackDialog(dialog, which)
            }, null, false)
    }
}
