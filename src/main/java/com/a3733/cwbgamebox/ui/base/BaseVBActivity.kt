/*
 * Base activity that sets its content view through data binding, keeps the generated binding for
 * subclasses and unbinds it in onDestroy; the binding only exists once initContentView has run.
 */
package com.a3733.cwbgamebox.ui.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseActivity

abstract class BaseVBActivity<T : ViewDataBinding> : BaseActivity() {

    lateinit var binding: T

    override fun initContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        // When the listener fires, notifyChange makes the binding re-evaluate all of its bound
        // expressions.
        addOnContextAvailableListener {
            // update bindings.
            binding.notifyChange()
        }
    }

    override fun init() {
        super.init()
    }

    /**
     * 对 binding 执行 [block]
     *
     * @return binding
     */
    fun withBinding(block: T.() -> Unit): T = binding.also(block)

    override fun onDestroy() {
        super.onDestroy()
        // binding is lateinit, so reading it here throws if initContentView never ran.
        binding.unbind()
    }
}
