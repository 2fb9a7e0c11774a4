/*
 * Draws a virtual toggle as one of two bitmaps, checked or unchecked, with an optional centered
 * label, and flips its state when tapped outside edit mode. The state is kept both in isChecked
 * and in the bean's sensitivityFnBtnChecked. Each change is reported to the listener with the
 * sensitivity read from the bean at construction. The bitmaps use the bean's MD5 images with two
 * fixed drawables passed alongside, and are rebuilt on name, scale or base-scale changes. In edit
 * mode, touches drag the view, and a short tap reports a click instead of toggling.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualCheckBox extends HmBaseVirtualView {
    private Bitmap mCheckedBitmap;
    private Bitmap mUncheckedBitmap;
    private boolean isNeedDrawText;
    /**
     * Mirrors viewBean.sensitivityFnBtnChecked; both change only through setChecked.
     */
    private boolean isChecked;
    private int[] resIds;
    /**
     * Defaults to 1 and is replaced only by a bean value that is non-null and not negative, so 0
     * is accepted.
     */
    private float sensitivity = 1.f;

    public HmVirtualCheckBox(HmVirtualViewBean hmVirtualViewBean, Context context, HmVirtualViewListener viewListener, int sourceType) {
        super(hmVirtualViewBean, context, viewListener, sourceType);
        // When the base class leaves isRight false, neither the state nor the bitmaps are set up.
        if (!isRight) {
            return;
        }
        isChecked = false;
        // 设置 CheckBox 初始状态
        if (hmVirtualViewBean != null) {
            Float sens = hmVirtualViewBean.getSensitivity();
            LogUtils.i(TAG, "HmVirtualCheckBox init sens  = " + sens);
            if (sens != null && sens >= 0) {
                sensitivity = sens;
            }
            // Restores the state saved in the bean. The listener is notified here, before
            // initBitmap has run.
            setChecked(hmVirtualViewBean.sensitivityFnBtnChecked);
        }
        initBitmap();
    }

    /**
     * 获取 CheckBox 的绑定的图片，这里目前是写死的
     */
    private int[] getCheckBoxBgID() {
        // Index 0 pairs with the checked image and index 1 with the unchecked one, the order
        // initCheckBoxBitmap expects.
        return new int[]{
                R.mipmap.hm_vir_checkbox_checked,
                R.mipmap.hm_vir_checkbox_unchecked
        };
    }

    private void initBitmap() {
        resIds = getCheckBoxBgID();
        // Unlike the button, the label is always drawn unless the bean hides text.
        isNeedDrawText = true;
        initCheckBoxBitmap();
    }

    /**
     * There is no layout-wide fallback here, so empty MD5 paths go to getBitmap unchanged.
     */
    private void initCheckBoxBitmap() {
        String picSelectedMD5 = null;
        String picUnselectedMD5 = null;
        if (viewBean != null) {
            picSelectedMD5 = viewBean.getPicSelectedMD5();
            picUnselectedMD5 = viewBean.getPicUnselectedMD5();
        }
        int btnWidth = width;
        int btnHeight = height;
        // A scale of 0 requests 1x1 bitmaps, and a null bean keeps the current size.
        if (viewBean != null && viewBean.getScale() == 0) {
            btnWidth = btnHeight = 1;
            LogUtils.i(TAG, "scale is 0, bitmap width = " + btnWidth + ", height = " + btnHeight);
        }
        mCheckedBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, picSelectedMD5, resIds[0], btnWidth, btnHeight);
        mUncheckedBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, picUnselectedMD5, resIds[1], btnWidth, btnHeight);
    }

    @Override
    public void changeName(String name) {
        super.changeName(name);
        initBitmap();
    }

    @Override
    public void changeScale(float percent) {
        super.changeScale(percent);
        initCheckBoxBitmap();
    }

    @Override
    public boolean draw(Canvas canvas) {
        // Same exits as the button: a true base draw or a missing bitmap gives false.
        if (super.draw(canvas)) return false;
        if (mCheckedBitmap == null || mUncheckedBitmap == null) return false;
        try {
            if (HmVirtualDeviceManager.editMode) {
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) { //有展示动画设置，且没有进入编辑模式的情况下，进行展示动画
                    // The animated edit preview shows the checked state rather than following
                    // isEditMode.
                    this.bitmap = isChecked ? mCheckedBitmap : mUncheckedBitmap;
                    drawBitmapAnim(canvas);
                } else {
                    canvas.drawBitmap(isChecked ? mCheckedBitmap : mUncheckedBitmap, x, y, mBitmapPaint);
                }
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
            } else {
                // During play the image follows isChecked, not isPressed, so holding a finger down
                // does not change it.
                canvas.drawBitmap(isChecked ? mCheckedBitmap : mUncheckedBitmap, x, y, mBitmapPaint);
            }

            boolean isHideText = (viewBean != null && viewBean.getHideText());

            if (!isHideText && isNeedDrawText) {
                // 计算文字高度
                int baseLine = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2);
                // For example, y 200, height 80 and a baseline offset of 10 put the name's
                // baseline at 250.
                int textBottom = y + height / 2 + baseLine;
                if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                    textBottom = textBottom - textShowRawOffsetY;
                    if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                        drawTextAnim(canvas, rawName, (x + width / 2f), textBottom + mTextPaint.getTextSize() / 2 + height / 8f, mRawTextPaint, true);
                    } else {
                        canvas.drawText(rawName, (x + width / 2f), textBottom + mTextPaint.getTextSize() / 2 + height / 8f, mRawTextPaint);
                    }
                }
                // 文字绘制到整个按钮的中间，x坐标需要加上按钮宽度的一半
                if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    drawTextAnim(canvas, name, x + width / 2f, textBottom, mTextPaint, false);
                } else {
                    canvas.drawText(name, x + width / 2f, textBottom, mTextPaint);
                }
            }
        } catch (Exception e) {
            // Drawing errors are logged and swallowed, and true is still returned.
            LogUtils.e(TAG, "drawCheckBoxError : " + e.getMessage());
        }
        return true;
    }

    public boolean isChecked() {
        return isChecked;
    }

    @Override
    public void notifyBaseScale() {
        super.notifyBaseScale();
        initCheckBoxBitmap();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // When the base class returns true for the event, this view returns false without handling
        // it.
        if (super.onTouchEvent(e)) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                // A press only records ownership, time, position and the drag origin; no state
                // change or listener call happens until release.
                if (!isPressed && HmVirtualDeviceUtils.isInRect(e.getX(e.getActionIndex()), e.getY(e.getActionIndex()), mRect)) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    downTime = SystemClock.uptimeMillis();
                    downX = e.getX(e.getActionIndex());
                    downY = e.getY(e.getActionIndex());
                    nowPointID = e.getPointerId(e.getActionIndex());
                    isPressed = true;
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    if (HmVirtualDeviceManager.editMode) {
                        lastX = e.getX(e.getActionIndex());
                        lastY = e.getY(e.getActionIndex());
                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    }
                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (viewListener != null && isPressed) {
                    viewListener.onViewEdit();
                    // Compares the primary pointer (index 0) with lastX and lastY; a move of more
                    // than 10 px on either axis reports onBtnMoveEvent.
                    if (Math.abs(e.getX() - lastX) > 10.0F || Math.abs(e.getY() - lastY) > 10.0F) {
                        viewListener.onBtnMoveEvent(this);
                    }
                }
                // Only edit mode moves the view; outside it, ACTION_MOVE returns false.
                if (isPressed && HmVirtualDeviceManager.editMode) {
                    int pointCount = e.getPointerCount();
                    for (int i = 0; i < pointCount; i++) {
                        if (e.getPointerId(i) == nowPointID) {
                            float xMove = e.getX(i) - lastX;
                            float yMove = e.getY(i) - lastY;
                            // The view shifts by the owning finger's movement since the last
                            // event, then the reference point advances.
                            x = (int) (x + xMove);
                            y = (int) (y + yMove);
                            lastY = e.getY(i);
                            lastX = e.getX(i);
                            mHmVirtualAlignLinesHelper.updateAlignLinesView(x, y, width, height);
                            mHmVirtualAlignLinesHelper.isMovingState = true;
                            return true;
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on every up or cancel, even one from a pointer that does not own the
                // view.
                mHmVirtualAlignLinesHelper.isMovingState = false;
                // Only the owning pointer's lift releases the view; other lifts return false.
                if (isPressed && e.getPointerId(e.getActionIndex()) == nowPointID) {
                    isPressed = false;
                    float tempX = e.getX(e.getActionIndex());
                    float tempY = e.getY(e.getActionIndex());
                    if (viewListener != null) {
                        if (!HmVirtualDeviceManager.editMode) {
                            // During play, a release toggles however far or long the finger moved,
                            // but only when a listener is set.
                            toggle();
                        } else {
                            // In edit mode a tap, meaning shorter than INTERVAL and under 10 px of
                            // movement on each axis, reports a click.
                            if (SystemClock.uptimeMillis() - downTime < INTERVAL && Math.abs(tempX - downX) < 10 && Math.abs(tempY - downY) < 10) {
                                viewListener.onClickListener(this);
                            }
                        }
                    }
                    if (HmVirtualDeviceManager.editMode) {
                        // After an edit-mode release, checkPosition runs, then updateRect, so
                        // later hit tests use the new place.
                        checkPosition();
                        updateRect();
                    }
                    HmVirtualDeviceManager.get().removePointID(nowPointID);
                    // -1 marks that no pointer owns the view.
                    nowPointID = -1;
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }

    public void setChecked(boolean checked) {
        // 修改对应键的状态
        if (viewBean != null) {
            // Writing to the bean means a view built later from the same bean starts in this state
            // through the constructor.
            viewBean.sensitivityFnBtnChecked = checked;
        }
        isChecked = checked;
        if (viewListener != null) {
            // The listener is called on every set, including one that leaves the state unchanged.
            viewListener.onCheckBoxStateChanged(checked, sensitivity);
        }
    }

    public void toggle() {
        setChecked(!isChecked);
    }
}
