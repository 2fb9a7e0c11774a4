/*
 * Tracks the edges and centers of one moving virtual key and draws dashed guides where they meet
 * those of a sibling key. The constructor and updateAlignLinesView derive three x values (left,
 * center, right) and three y values (top, center, bottom) from an origin and a size. They keep six
 * line views at those places. drawAlignLines draws only in edit mode, while isMovingState is true
 * and a non-empty sibling list is set. drawBaseAlineLines then compares these values with each
 * sibling's own helper, so every sibling's helper must hold current values.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Canvas;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 自动对齐辅助线
 * 使用兄弟View的左、中、右三条竖线和上、中、下三条横线进行对齐
 */
public class HmVirtualAlignLinesHelper {

    //左侧竖向基准线的x
    public int minPortraitX;
    //中间竖向基准线的x
    public int mCenterPortraitX;
    //右侧竖向基准线的x
    public int maxPortraitX;
    //上侧横向基准线的y
    public int minLandY;
    //中间横向基准线的y
    public int mCenterLandY;
    //下侧横向基准线的y
    public int maxLandY;
    // 对齐中的基准线视图
    private HmVirtualAlignLineView mPortraitLeftBaseline;// 左竖基线
    private HmVirtualAlignLineView mPortraitCenterBaseline;// 中竖基线
    private HmVirtualAlignLineView mPortraitRightBaseline;// 右竖基线
    private HmVirtualAlignLineView mLandTopBaseline;// 上横基线
    private HmVirtualAlignLineView mLandCenterBaseline;// 中横基线
    private HmVirtualAlignLineView mLandBottomBaseline;// 下横基线
    //当前虚拟按键集合
    private List<HmBaseVirtualView> mHmBaseVirtualViewList = new ArrayList<>();
    //移动中的虚拟按键
    private HmBaseVirtualView mMoveView;
    public boolean isMovingState = false;// 单个虚拟按键是否在移动中，默认false


    /**
     * portraitWeight and landWeight are the key's width and height. The maxPortraitX and maxLandY
     * arguments only set the extent every guide line spans, because the stored right and bottom
     * edges are recomputed as origin plus size. updateAlignLinesView never changes that extent.
     */
    public HmVirtualAlignLinesHelper(int minPortraitX, int minLandY,
                                     int portraitWeight, int landWeight,
                                     int maxPortraitX, int maxLandY, Context context, HmBaseVirtualView moveView) {
        super();
        mMoveView = moveView;

        this.minPortraitX = minPortraitX;
        // The center truncates toward zero: origin 100 and width 51 give 100 + 25.5 = 125.5, which
        // is stored as 125.
        this.mCenterPortraitX = (int) (minPortraitX + portraitWeight * 0.5f / 1);
        this.maxPortraitX = minPortraitX + portraitWeight;

        this.minLandY = minLandY;
        this.mCenterLandY = (int) (minLandY + landWeight * 0.5f / 1);
        this.maxLandY = minLandY + landWeight;

        mPortraitLeftBaseline = new HmVirtualAlignLineView(context, maxPortraitX, maxLandY);
        mPortraitLeftBaseline.setDirection(HmVirtualAlignLineView.PORTRAIT_DIRECTION);
        mPortraitLeftBaseline.setPortraitX(this.minPortraitX);

        mPortraitCenterBaseline = new HmVirtualAlignLineView(context, maxPortraitX, maxLandY);
        mPortraitCenterBaseline.setDirection(HmVirtualAlignLineView.PORTRAIT_DIRECTION);
        mPortraitCenterBaseline.setPortraitX(mCenterPortraitX);

        mPortraitRightBaseline = new HmVirtualAlignLineView(context, maxPortraitX, maxLandY);
        mPortraitRightBaseline.setDirection(HmVirtualAlignLineView.PORTRAIT_DIRECTION);
        mPortraitRightBaseline.setPortraitX(this.maxPortraitX);

        mLandTopBaseline = new HmVirtualAlignLineView(context, maxPortraitX, maxLandY);
        mLandTopBaseline.setDirection(HmVirtualAlignLineView.LAND_DIRECTION);
        mLandTopBaseline.setLandY(this.minLandY);

        mLandCenterBaseline = new HmVirtualAlignLineView(context, maxPortraitX, maxLandY);
        mLandCenterBaseline.setDirection(HmVirtualAlignLineView.LAND_DIRECTION);
        mLandCenterBaseline.setLandY(mCenterLandY);

        mLandBottomBaseline = new HmVirtualAlignLineView(context, maxPortraitX, maxLandY);
        mLandBottomBaseline.setDirection(HmVirtualAlignLineView.LAND_DIRECTION);
        mLandBottomBaseline.setLandY(this.maxLandY);
    }

    private boolean isNeedAlign(int lineValue1, int lineValue2) {
        // Values within 1 px count as aligned: 100 and 101 match, but 100 and 102 do not.
        if (Math.abs(lineValue1 - lineValue2) <= 1) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 绘制移动的控件的基准线
     *
     * @param canvas
     */
    public void drawAlignLines(Canvas canvas) {

        if (Constants.CONFIG_IS_CLOUD_COMPUTER_KEYBOARD_EDIT_MODE) { // 无需绘制辅助对齐线
            return;
        }
        // 当控件集合不为空，并且大于0个时，方执行
        if (mHmBaseVirtualViewList != null && mHmBaseVirtualViewList.size() != 0) {
            if (!HmVirtualDeviceManager.editMode) {//编辑模式才能绘制参考线，而且松手后不展示
                return;
            }

            // isMovingState is public and set from outside, so guides show only while it is true.
            if (!isMovingState) {
                return;
            }
            drawBaseAlineLines(canvas);
        }
    }

    /**
     * 直接绘制基线，到目标view上
     *
     * @param canvas
     */
    public void drawBaseAlineLines(Canvas canvas) {
        // A guide is drawn once for each sibling that matches it, so several matches repaint the
        // same line in place. Siblings are compared through their own helpers, which must not be
        // null.
        for (HmBaseVirtualView hmBaseVirtualView : mHmBaseVirtualViewList) {
            // The moving key is skipped by identity, since its values would always match
            // themselves.
            if (hmBaseVirtualView == mMoveView) {//跳过自己
                continue;
            }

            //若对齐的话，绘制左侧竖边的基线
            if (isNeedAlign(this.minPortraitX, hmBaseVirtualView.mHmVirtualAlignLinesHelper.minPortraitX)
                    || isNeedAlign(this.minPortraitX, hmBaseVirtualView.mHmVirtualAlignLinesHelper.maxPortraitX)) {
                // The left guide appears when the left edge meets either a sibling's left edge or
                // its right edge, so keys placed edge to edge also line up. The right, top and
                // bottom guides follow the same two-way rule.
                mPortraitLeftBaseline.draw(canvas);
            }
            //若对齐的话，绘制中间竖边的基线
            if (isNeedAlign(this.mCenterPortraitX, hmBaseVirtualView.mHmVirtualAlignLinesHelper.mCenterPortraitX)) {
                // Centers are matched only against centers.
                mPortraitCenterBaseline.draw(canvas);
            }
            //若对齐的话，绘制右侧竖边的基线
            if (isNeedAlign(this.maxPortraitX, hmBaseVirtualView.mHmVirtualAlignLinesHelper.maxPortraitX)
                    || isNeedAlign(this.maxPortraitX, hmBaseVirtualView.mHmVirtualAlignLinesHelper.minPortraitX)) {
                mPortraitRightBaseline.draw(canvas);
            }
            //上侧的基线
            if (isNeedAlign(this.minLandY, hmBaseVirtualView.mHmVirtualAlignLinesHelper.minLandY)
                    || isNeedAlign(this.minLandY, hmBaseVirtualView.mHmVirtualAlignLinesHelper.maxLandY)) {
                mLandTopBaseline.draw(canvas);
            }
            //中间的基线
            if (isNeedAlign(this.mCenterLandY, hmBaseVirtualView.mHmVirtualAlignLinesHelper.mCenterLandY)) {
                mLandCenterBaseline.draw(canvas);
            }
            //底部的基线
            if (isNeedAlign(this.maxLandY, hmBaseVirtualView.mHmVirtualAlignLinesHelper.maxLandY)
                    || isNeedAlign(this.maxLandY, hmBaseVirtualView.mHmVirtualAlignLinesHelper.minLandY)
            ) {
                mLandBottomBaseline.draw(canvas);
            }
        }
    }

    /**
     * Call this on each move with the key's new origin and size. The values are derived as in the
     * constructor and pushed to the six line views, which show them on the next draw.
     */
    public void updateAlignLinesView(int minPortraitX, int minLandY, int portraitWeight, int landWeight) {

        this.minPortraitX = minPortraitX;
        this.mCenterPortraitX = (int) (minPortraitX + portraitWeight * 0.5f / 1);
        this.maxPortraitX = minPortraitX + portraitWeight;

        this.minLandY = minLandY;
        this.mCenterLandY = (int) (minLandY + landWeight * 0.5f / 1);
        this.maxLandY = minLandY + landWeight;

        // 竖向
        mPortraitLeftBaseline.setPortraitX(this.minPortraitX); // 控制左边的"|"线
        mPortraitCenterBaseline.setPortraitX(mCenterPortraitX);//控制中间的"|"线
        mPortraitRightBaseline.setPortraitX(this.maxPortraitX);//控制右边的"|"线
        // 横向
        mLandTopBaseline.setLandY(this.minLandY); // 控制上边的"—"线
        mLandCenterBaseline.setLandY(mCenterLandY);
        mLandBottomBaseline.setLandY(this.maxLandY); // 控制底部的"—"线
    }

    /**
     * 更新虚拟的基础控件的集合
     */
    public void updateVirtualViewList(List<HmBaseVirtualView> hmBaseVirtualViewList) {

        // A null or empty list is ignored and the earlier list is kept. The list is stored by
        // reference, so any later changes the caller makes to it are seen when drawing.
        if (hmBaseVirtualViewList != null && hmBaseVirtualViewList.size() > 0) {
            mHmBaseVirtualViewList = hmBaseVirtualViewList;

        }
    }

}
