/*
 * Routes HMEmptyLayout empty and error callbacks to two separate CommonEmptyTopLayout views; the
 * empty case uses the game-detail comment style and passes no click action.
 */
package com.a3733.pccloud.ui.gdetail.comment

import cn.melsavio.libraries.widget.HMEmptyLayout
import com.a3733.pccloud.widget.CommonEmptyTopLayout

class GameCommentEmptyListener(
    private val errorView: CommonEmptyTopLayout,
    private val emptyView: CommonEmptyTopLayout
) : HMEmptyLayout.EmptyViewListener {

    override fun onEmpty(message: String?) {
        emptyView.showGameDetailCommentEmpty(message)
    }

    override fun onError(message: String?) {
        errorView.showError(message)
    }

}
