/*
 * Base tab fragment that inflates its layout with data binding and hands the root to the parent as
 * rootView before initViews. A fragment implementing RefreshResultListener registers with
 * UserManager when its view is created and unregisters when the view is destroyed, so each view
 * lifetime adds and removes one registration.
 */
package com.a3733.cwbgamebox.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.callback.RefreshResultListener
import app.settings.UserManager
import com.a3733.gamebox.ui.BaseTabFragment

abstract class BaseVBTabFragment<T : ViewDataBinding> : BaseTabFragment() {

    lateinit var binding: T
    var isIgnoreReportStatistics = false

    override fun bindViews() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view is not attached to container here; layoutId is supplied by the parent class.
        binding = DataBindingUtil.inflate(inflater, layoutId, container, false)
        rootView = binding.root
        // initViews needs rootView, so the assignment above must come first.
        initViews(rootView, container, savedInstanceState)
        if (this is RefreshResultListener) {
            UserManager.getInstance().addRefreshListener(this)
        }
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * 对 binding 执行 [block]
     *
     * @return binding
     */
    fun withBinding(block: T.() -> Unit): T = binding.also(block)

    override fun onDestroyView() {
        if (this is RefreshResultListener) {
            // This is removed before the parent destroys the view, matching the add in
            // onCreateView.
            UserManager.getInstance().removeRefreshListener(this)
        }
        super.onDestroyView()
        binding?.unbind()
    }
}
