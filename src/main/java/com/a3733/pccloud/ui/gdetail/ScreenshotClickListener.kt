/*
 * Opens the full-screen image viewer when a screenshot is tapped. It first stores each
 * screenshot's on-screen bounds on its bean. It then builds the viewer list, putting the game's
 * thumbnail first when one exists, and shifts the start index so the tapped screenshot is the one
 * shown.
 */
package com.a3733.pccloud.ui.gdetail

import android.graphics.Rect
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.GameThumbHelper
import com.a3733.gamebox.bean.NewImageBean
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity
import com.a3733.pccloud.adapter.PcGameScreenshotsAdapter

class ScreenshotClickListener(
    private val recyclerView: RecyclerView,
    private val fragment: PcCloudGameDetailFragment
) : PcGameScreenshotsAdapter.OnItemClickListener {

    override fun onItemClick(v: View, position: Int) {
        val layoutManager = recyclerView.layoutManager as LinearLayoutManager
        val list = fragment.screenshotsAdapter?.items as ArrayList<NewImageBean>
        // Record each screenshot's on-screen bounds for the viewer
        for (i in 0 until list.size) {
            // Items with no laid-out view get an empty Rect, because findViewByPosition returns
            // null for them.
            val rect = Rect()
            if (layoutManager.findViewByPosition(i) != null) {
                layoutManager.findViewByPosition(i)?.getGlobalVisibleRect(rect)
            }
            list[i].bounds = rect
        }

        val imageBeans = ArrayList<NewImageBean>()
        val thumb = GameThumbHelper.getThumbUrl(fragment.mGame)
        var pos = position
        // The game's thumbnail goes first, so the clicked index shifts by one
        if (!TextUtils.isEmpty(thumb)) {
            imageBeans.add(NewImageBean(thumb))
            // With a thumbnail, tapping screenshot 2 opens viewer index 3.
            ++pos
        }
        imageBeans.addAll(list)
        ImageViewerNewActivity.start(fragment.mActivity, imageBeans, pos)
    }

    override fun onShowMore() {

    }
}
