/*
 * Routes HMEmptyLayout empty and error callbacks to two separate CommonEmptyTopLayout views; the
 * empty view also gets an action that opens a new-comment dialog.
 */
package com.a3733.pccloud.ui.gdetail.comment

import cn.melsavio.libraries.widget.HMEmptyLayout
import com.a3733.pccloud.widget.CommonEmptyTopLayout
import com.a3733.pccloud.widget.dialog.PcCommentNewDialog

class CommentEmptyListener(
    private val errorView: CommonEmptyTopLayout,
    private val emptyView: CommonEmptyTopLayout,
    private val activity: PcGameCommentDetailsActivity
) : HMEmptyLayout.EmptyViewListener {

    override fun onEmpty(message: String?) {
        emptyView.showCommentEmpty(message) {
            // The activity's fields are read when the action runs, not when the listener is built.
            PcCommentNewDialog.createForComment(activity.selfActivity, activity.classId, activity.comment, null).show()
        }
    }

    override fun onError(message: String?) {
        errorView.showError(message)
    }
}
