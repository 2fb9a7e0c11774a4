/*
 * Handles the answer to a request for more replies under one comment; either way the loading row
 * hides and the expand button comes back. Success appends the received replies to replyAdapter
 * when there is one, then asks owner to refresh the expand text. Failure lowers parent.childPage
 * by one.
 */
package com.a3733.pccloud.adapter

import android.view.View
import api.ResponseCallback
import com.a3733.gamebox.bean.JBeanComment
import com.a3733.gamebox.bean.cy.BeanComment
import com.a3733.gamebox.databinding.ItemGameCommentReplyBinding

class ReplyLoadCallback(
    private val binding: ItemGameCommentReplyBinding,
    private val parent: BeanComment,
    private val replyAdapter: PcGameCommentAdapter?,
    private val owner: PcGameCommentAdapter
) : ResponseCallback<JBeanComment>() {
    override fun onError(i: Int, msg: String?) {
        binding.llLoading.visibility = View.GONE
        binding.tvExpand.visibility = View.VISIBLE
        // If childPage was advanced before the request, this puts it back, so the next expand asks
        // for the same page again.
        parent.childPage -= 1
    }

    override fun onSuccess(jBeanComment: JBeanComment?) {
        if (replyAdapter != null) {
            val childComments = jBeanComment?.data?.replies
            replyAdapter.addItems(childComments, false)
        }
        binding.llLoading.visibility = View.GONE
        binding.tvExpand.visibility = View.VISIBLE
        // Runs even when replyAdapter is null, so the expand text is refreshed whether or not
        // replies were added.
        owner.updateExpandText(parent, replyAdapter, binding)
    }
}
