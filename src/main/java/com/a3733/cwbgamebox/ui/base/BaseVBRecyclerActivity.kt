/*
 * Base recycler activity that sets its content view through data binding, keeps the binding for
 * subclasses and unbinds it after the parent's onDestroy.
 */
package com.a3733.cwbgamebox.ui.base

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.a3733.gamebox.ui.BaseRecyclerActivity

abstract class BaseVBRecyclerActivity<T : ViewDataBinding> : BaseRecyclerActivity() {

    lateinit var binding: T

    override fun initContentView() {
        binding = DataBindingUtil.setContentView(this, getLayoutId())
        addOnContextAvailableListener {
            // update bindings.
            binding.notifyChange()
        }
    }

    /**
     * 对 binding 执行 [block]
     *
     * @return binding
     */
    fun withBinding(block: T.() -> Unit): T = binding.also(block)

    override fun onDestroy() {
        super.onDestroy()
        // Throws if initContentView never assigned the lateinit binding.
        binding.unbind()
    }
}
