/*
 * Base recycler fragment that inflates its layout with data binding, then reads two optional
 * arguments to decide whether to push the content down by a top padding. initViews runs from
 * onCreateView after rootView is set, so the padding is applied to the freshly inflated root.
 * autoAnimationRefresh shows the pull-to-refresh spinner and starts a refresh in one call.
 */
package com.a3733.cwbgamebox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseRecyclerFragment

abstract class BaseVBRecyclerFragment<T : ViewDataBinding> : BaseRecyclerFragment() {

    lateinit var binding: T

    /**
     * Top padding in pixels, used only when isFullScreen is false.
     */
    var height = 0
    /**
     * Stays true only when the fragment has no arguments at all.
     */
    var isFullScreen = true

    override fun bindViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding.root
        initViews(rootView, container, savedInstanceState)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 对 binding 执行 [block]
     *
     * @return binding
     */
    fun withBinding(block: T.() -> Unit): T = binding.also(block)

    override fun onDestroyView() {
        super.onDestroyView()
        binding?.unbind()
    }

    override fun initViews(view: View?, container: ViewGroup?, savedInstanceState: Bundle?) {
        super.initViews(view, container, savedInstanceState)

        val bundle = arguments
        if (bundle != null) {
            // getBoolean defaults to false, so arguments without this key turn full screen off;
            // with height also missing, the padding is 0.
            isFullScreen = bundle.getBoolean("is_full_screen")
            height = bundle.getInt("height")
        }
        // For example, is_full_screen false and height 120 give the root a top padding of 120 and
        // no other padding.
        if (!isFullScreen) {
            binding?.root?.setPadding(0, height, 0, 0)
        }
    }

    fun autoAnimationRefresh() {
        // The spinner is shown first, because onRefresh itself does not set it.
        swipeRefreshLayout?.isRefreshing = true
        this.onRefresh()
    }
}
