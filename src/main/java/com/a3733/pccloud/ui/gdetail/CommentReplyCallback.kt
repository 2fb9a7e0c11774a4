/*
 * Handles the comment summary fetched after a CommentRequest event. It stores the sum list on the
 * fragment and calls updateTabs, and it only logs failures.
 */
package com.a3733.pccloud.ui.gdetail

import api.ResponseCallback
import app.util2.AppLogger
import com.a3733.gamebox.bean.JBeanCommentList

class CommentReplyCallback(
    private val fragment: PcCloudCommentFragment,
) : ResponseCallback<JBeanCommentList>() {
    override fun onError(state: Int, msg: String) {
        AppLogger.log("commentComments_result_failedmsg=$msg")
    }

    /**
     * A null response clears sumBeans, so the following updateTabs call changes nothing.
     */
    override fun onSuccess(response: JBeanCommentList?) {
        val sum = response?.data?.sum
        fragment.sumBeans = sum
        AppLogger.log("commentComments_result" + fragment.sumBeans)
        fragment.updateTabs()
    }
}
