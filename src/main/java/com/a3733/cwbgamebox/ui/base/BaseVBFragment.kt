/*
 * Base fragment that inflates its layout with data binding and gives the binding root to the
 * parent as rootView before the parent's view setup runs. A fragment that implements
 * RefreshResultListener is added to UserManager's refresh listeners each time its view is created
 * and removed each time the view is destroyed. Subclasses reach views through binding or
 * withBinding.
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
import com.a3733.gamebox.ui.BaseFragment

abstract class BaseVBFragment<T : ViewDataBinding> : BaseFragment() {

    lateinit var binding: T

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
        // rootView has to be assigned first, because initViews and the parent's onCreateView work
        // with it.
        initViews(rootView, container, savedInstanceState)
        if (this is RefreshResultListener)
            UserManager.getInstance().addRefreshListener(this)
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
            // The listener is removed before the parent tears the view down.
            UserManager.getInstance().removeRefreshListener(this)
        }
        super.onDestroyView()
        binding?.unbind()
    }
}
