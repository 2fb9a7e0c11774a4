/*
 * Shows a comment's images as a three-column grid and reports taps on the grid's empty space. Each
 * constructor sets the inflated binding as content. setDataAndUI then builds a fresh adapter,
 * layout manager, spacing and touch listener, and it must run before toImageViewer, which reads
 * the adapter's items. The Callback overload routes a blank tap to onItemClick with position
 * Int.MAX_VALUE and no view.
 */
package com.a3733.cwbgamebox.widget

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import cn.melsavio.libraries.photoviewer.PhotoItem
import cn.melsavio.libraries.widget.BaseView
import com.a3733.cwbgamebox.adapter.CommonCommentGridAdapter
import com.a3733.gamebox.databinding.LayoutCommonCommentGridBinding
import app.util2.DensityUtil
import app.util2.ActivityUtils
import app.util2.FastClickUtil
import com.a3733.gamebox.ui.etc.photo.ImageViewerNewActivity

class CommonCommentGridLayout : BaseView {
    /**
     * Inflated without a parent when the view is created, so all three constructors share it and
     * pass its root to setContentView.
     */
    val binding = LayoutCommonCommentGridBinding.inflate(
        LayoutInflater.from(context)
    )

    /**
     * Null until setDataAndUI runs; each call replaces it with a new adapter.
     */
    var adapter: CommonCommentGridAdapter? = null

    constructor(context: Context) : super(context) {
        setContentView(binding.root)
        initViews()
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setContentView(binding.root)
        initViews()
        initListeners()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setContentView(binding.root)
        initViews()
        initListeners()
    }

    fun initViews() {

    }

    fun initListeners() {

    }

    /**
     * Does nothing if the activity is invalid. Otherwise every call rebuilds the grid from
     * imageList, so calling it again replaces the old adapter and touch listener rather than
     * adding to them.
     */
    @SuppressLint("ClickableViewAccessibility")
    fun setDataAndUI(mActivity: Activity, imageList: ArrayList<PhotoItem>, onBlankClick: (() -> Unit)?) {
        if (ActivityUtils.isActivityInvalid(mActivity)) return
        adapter = CommonCommentGridAdapter(mActivity, binding.mRecyclerView).apply {
            setEnableFooter(false)
        }
        binding.mRecyclerView.setLayoutManager(GridLayoutManager(mActivity, 3))
        val space = DensityUtil.dpToPx(13f)
        binding.mRecyclerView.apply {
            // Only the first decoration is removed before the new one is added, so repeated calls
            // keep a single 13 dp spacing instead of stacking it.
            if (itemDecorationCount > 0) removeItemDecorationAt(0)
            addItemDecoration(RecycleViewItemDecoration(space, space, false))
        }
        binding.mRecyclerView.isNestedScrollingEnabled = false
        binding.mRecyclerView.adapter = adapter
        adapter?.addItems(imageList, true)
        binding.mRecyclerView.setOnTouchListener { _, event -> onRecyclerTouch(onBlankClick, event) }
    }

    /**
     * Told of taps on the grid; a tap on the blank part gives position Int.MAX_VALUE.
     */
    interface Callback {
        fun onItemClick(activity: Activity?, position: Int, flShowMore: View?)
    }

    fun setDataAndUI(mActivity: Activity, imageList: ArrayList<PhotoItem>, callback: Callback) {
        setDataAndUI(mActivity, imageList) { callback.onItemClick(mActivity, Int.MAX_VALUE, null) }
    }

    /**
     * Opens the viewer on all the grid's images, at the given one.
     */
    fun toImageViewer(activity: Activity, position: Int) {
        val items = adapter?.items ?: return
        ImageViewerNewActivity.start(activity, items, position)
    }

    /**
     * 手指在 RecyclerView 中没有子View的空白处抬起时回调 [onBlankClick]。
     */
    private fun onRecyclerTouch(onBlankClick: (() -> Unit)?, event: MotionEvent): Boolean {
        // Consumes ACTION_UP only when it lands where no child is; every other event returns
        // false, so items and scrolling still get it. A blank tap is consumed even when
        // isFastClick suppresses the callback.
        when (event.action) {
            MotionEvent.ACTION_UP -> {
                if (binding.mRecyclerView.findChildViewUnder(event.x, event.y) == null) {
                    if (!FastClickUtil.isFastClick()) onBlankClick?.invoke()
                    return true
                }
            }
        }
        return false
    }
}
