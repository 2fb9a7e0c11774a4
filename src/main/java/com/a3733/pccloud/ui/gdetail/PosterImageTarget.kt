/*
 * A Glide target that puts a loaded poster into the image view; on success or failure alike it
 * tells the fragment to update its album peek.
 */
package com.a3733.pccloud.ui.gdetail

import android.graphics.drawable.Drawable
import android.widget.ImageView
import screen.ScreenUtil
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import app.util2.DensityUtil

class PosterImageTarget(private val view: ImageView, private val fragment: PcCloudGameDetailFragment) : SimpleTarget<Drawable>() {
    override fun onLoadFailed(drawable: Drawable?) {
        super.onLoadFailed(drawable)
        fragment.updateAlbumPeek(true, true)
    }

    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        // Height is 56% of screen width plus 20dp, so a 1080px-wide screen gives 604px plus 20dp
        // in pixels.
        DensityUtil.setHeight(view, (ScreenUtil.getScreenWidth() * 0.56).toInt() + DensityUtil.dpToPx(20f))
        view.setImageDrawable(resource)
        fragment.updateAlbumPeek(true, true)
    }
}
