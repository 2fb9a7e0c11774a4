/*
 * Declares the callbacks a virtual control reports to its host: button, rocker and mouse touches,
 * clicks, size edits, moves and a checkbox change that carries an aspect ratio.
 */
package com.privilin.hmcp.virtual.listeners;

import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.views.HmBaseVirtualView;

import java.util.List;

/**
 * 虚拟按钮监听器
 *
 */
public interface HmVirtualViewListener {
    /**
     * 虚拟按键点击回调
     * @param action 手势事件
     * @param keys 按键
     * @param longPressFlag 长按标记
     * @param doubleFlag 连点事件标记(0:无连点事件；1：连点事件)
     */
    void onBtnTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys,int longPressFlag,int doubleFlag);

    /**
     * Rocker events carry both the current and the previous direction value, together with the
     * touch coordinates.
     */
    void onRockerTouchEvent(int action, List<HmVirtualViewBean.KeysDTO> keys, int keytype, int rockerType, int currentDirectionData, int preDirectionData, float eventX, float eventY);

    void onMouseTouchEvent(int category, int key, int x, int y,int longPressFlag);

    void onClickListener(HmBaseVirtualView view);

    /**
     * 虚拟视图大小发生改变
     */
    void onViewEdit();

    /**
     * 虚拟视图移动事件
     * @param view
     */
    void onBtnMoveEvent(HmBaseVirtualView view);

    void onCheckBoxStateChanged(boolean isChecked, float aspectRatio);
}
