/*
 * Holds four tab items and keeps exactly one checked. A tap on an item calls setCheck with that
 * item's fixed position; setCheck notifies onCheckListener first and then updates every item in
 * the tabs list. The first tab starts checked.
 */
package com.a3733.pccloud.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import cn.melsavio.libraries.widget.BaseView
import com.a3733.gamebox.databinding.LayoutPcMainTabGroupBinding
import com.a3733.zyy.R

/**
 * pc模式打底
 */
class PcMainTabGroup : BaseView {

    /**
     * Initialized before any constructor body runs, so setContentView in each constructor already
     * has the inflated root.
     */
    private val binding=LayoutPcMainTabGroupBinding.inflate(LayoutInflater.from(context))

    /**
     * The position in this list is the index passed to setCheck, from rbTab1 at 0 to rbTab4 at 3.
     */
    private val tabs=ArrayList<PcMainTabItem>()
    var onCheckListener:((Int)->Unit)?=null

    constructor(context:Context):super(context){
        setContentView(binding.root)
        initTabs()
    }

    constructor(context:Context,attrs:AttributeSet):super(context,attrs){
        setContentView(binding.root)
        initTabs()
    }

    constructor(context:Context,attrs:AttributeSet,defStyle:Int):super(context,attrs,defStyle){
        setContentView(binding.root)
        initTabs()
    }

    /**
     * Each constructor calls this once; another call would append the four items again.
     */
    fun initTabs(){
        tabs.add(binding.rbTab1)
        tabs.add(binding.rbTab2)
        tabs.add(binding.rbTab3)
        tabs.add(binding.rbTab4)
        binding.rbTab1.init(true,R.drawable.selector_pc_main_home,getStringValue(R.string.tab_homepage))
        binding.rbTab2.init(false,R.drawable.selector_pc_main_game_lib,getStringValue(R.string.game_lib))
        binding.rbTab3.init(false,R.drawable.selector_pc_main_welfare,getStringValue(R.string.welfare))
        binding.rbTab4.init(false,R.drawable.selector_pc_main_mine,getStringValue(R.string.tab_mine))

        binding.rbTab1.onItemListener={
            setCheck(0)
        }
        binding.rbTab2.onItemListener={
            setCheck(1)
        }
        binding.rbTab3.onItemListener={
            setCheck(2)
        }
        binding.rbTab4.onItemListener={
            setCheck(3)
        }
    }
    fun isHomeTabSelected():Boolean{
        return binding.rbTab1.isTabSelected()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // After detach the list is empty and nothing refills it, so setCheck then only invokes the
        // listener.
        tabs.clear()
    }
    /**
     * The listener runs before the items change, so isHomeTabSelected called inside it still
     * reports the old state. For example, setCheck(2) invokes the listener with 2, then checks
     * rbTab3 and unchecks the rest; an index outside 0..3 unchecks all four.
     */
    fun setCheck(index:Int){
        onCheckListener?.invoke(index)
        tabs.forEachIndexed { i, item ->
            item.setCheck(index==i)
        }
    }
}
