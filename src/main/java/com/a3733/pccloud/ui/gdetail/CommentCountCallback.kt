/*
 * Shows a loaded game's comment count as a badge on tab index 1 of the activity's tab layout.
 */
package com.a3733.pccloud.ui.gdetail

import api.ResponseCallback
import com.a3733.pccloud.bean.PcGameDetailData

class CommentCountCallback(private val activity: PcCloudGameDetailActivity) :
    ResponseCallback<PcGameDetailData>() {

    override fun onSuccess(data: PcGameDetailData?) {
        // A null response, game or count leaves the badge untouched, and errors do nothing.
        data?.data?.game?.let { game ->
            game.commentCount?.let { commentCount ->
                activity.setTabBadge(1, commentCount, activity.tabLayout)
            }
        }
    }

    override fun onError(state: Int, errMsg: String) {

    }
}
