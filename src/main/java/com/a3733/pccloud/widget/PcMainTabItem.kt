/*
 * Draws one tab, an icon and a label, in a checked or unchecked look. A tap on its root calls
 * onItemListener at most once per second, and the owner then decides the checked state, so the
 * item never checks itself on tap. setCheck stores the flag, recolours the label, resizes the icon
 * and sets the icon's selected state.
 */
package com.a3733.pccloud.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import app.util2.DensityUtil
import cn.melsavio.libraries.widget.BaseView
import com.a3733.gamebox.databinding.LayoutPcMainTabItemBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * pc模式 打底 item
 */
@SuppressLint("CheckResult", "SetTextI18n", "UseCompatLoadingForDrawables")
class PcMainTabItem : BaseView {
    /**
     * Holds the last value passed to setCheck; isTabSelected returns it.
     */
    private var checked: Boolean = false
    private val binding = LayoutPcMainTabItemBinding.inflate(LayoutInflater.from(context))
    var onItemListener:(()->Unit)?=null

    constructor(context: Context) : super(context) {
        setContentView(binding.root)
        bindClick()
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        setContentView(binding.root)
        bindClick()
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        setContentView(binding.root)
        bindClick()
    }


    private fun onItemClick(it: Any) {
        onItemListener?.invoke()
    }

    fun bindClick(){
        // throttleFirst passes the first tap and drops further taps within 1000 ms.
        RxView.clicks(binding.root)
            .throttleFirst(1000,TimeUnit.MILLISECONDS)
            .subscribe {
                onItemClick(it)
            }
    }

    /**
     * Sets the icon and label and then applies the state; it does not call onItemListener.
     */
    fun init(isChecked: Boolean, iconResId:Int, text:String){
        binding.ivIcon.setImageResource(iconResId)
        binding.tvName.text=text
        setCheck(isChecked)
    }

    fun isTabSelected():Boolean{
        return checked
    }
    fun setCheck(isChecked: Boolean) {
        checked=isChecked
        binding.tvName.apply {
            if (isChecked){
                setTextColor(resources.getColor(R.color.black))
            }else{
                setTextColor(resources.getColor(R.color.text_666))
            }
        }
        binding.ivIcon.apply {
            // The cast needs ivIcon's parent to be a ConstraintLayout; any other parent type
            // throws ClassCastException.
            val params = layoutParams as ConstraintLayout.LayoutParams
            if (isChecked){
                // A checked icon is 42 dp square and an unchecked one is 24 dp; assigning
                // layoutParams back requests a new layout.
                params.height= DensityUtil.dpToPx(42f)
                params.width= DensityUtil.dpToPx(42f)
            }else{
                params.height= DensityUtil.dpToPx(24f)
                params.width= DensityUtil.dpToPx(24f)
            }

            layoutParams=params
            // The selected state lets a selector drawable, such as those the group passes to init,
            // switch its image.
            setSelected(isChecked)
        }
    }
}
