/*
 * Draws a virtual on-screen button as one of two bitmaps, pressed or released, with an optional
 * centered label, and turns touches on it into listener calls. The bitmaps are built in the
 * constructor and rebuilt when the name, scale or base scale changes, because their size follows
 * width and height. Outside edit mode, a press reports action 0 and a release reports action 1,
 * either as a key event or, for key types 8 to 10, as a mouse event that also reports movement
 * deltas with action 2 while held. In edit mode the same touches drag the button, and a short tap
 * reports a click. The first pointer to land inside mRect owns the button until that same pointer
 * lifts.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.R;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualLayoutBean;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualBtn extends HmBaseVirtualView {
    /**
     * Drawn while isPressed is set, or in edit mode while isEditMode is set; mUpBitmap is drawn
     * otherwise.
     */
    private Bitmap mDownBitmap;
    private Bitmap mUpBitmap;
    private boolean isNeedDrawText;
    /**
     * Drawable ids from getBtnBgID: index 0 pairs with the pressed image and index 1 with the
     * released one.
     */
    private int[] resIds;
    /**
     * Set for key types 8 to 10. It sends press and release to onMouseTouchEvent and lets
     * ACTION_MOVE report deltas outside edit mode.
     */
    private boolean isMouse;
    /**
     * Last reported pointer position for mouse keys, so each ACTION_MOVE can be sent as a relative
     * delta.
     */
    private int mouseLastX;
    private int mouseLastY;


    public HmVirtualBtn(HmVirtualViewBean viewBean, Context context, final HmVirtualViewListener listener, int sourceType) {
        super(viewBean, context, listener, sourceType);
        // When the base class leaves isRight false, no bitmaps are loaded, so draw returns false
        // at its null-bitmap check.
        if (!isRight) {
            return;
        }
        initBitmap();
    }


    private void initBitmap() {
        resIds = HmVirtualDeviceUtils.getBtnBgID(name, sourceType, viewBean.getKeyType());
        // The label is skipped when the pressed drawable is one of these four ids. For example,
        // resIds[0] equal to hm_vir_xbox_start_down gives no text.
        isNeedDrawText = !(resIds[0] == R.mipmap.hm_vir_xbox_start_down
                || resIds[0] == R.mipmap.hm_vir_xbox_select_down
                || resIds[0] == R.mipmap.hm_vir_mouse_wheel_top_down
                || resIds[0] == R.mipmap.hm_vir_mouse_wheel_bottom_down);
        // Key types 8, 9 and 10 are always drawn without text, whatever the check above decided.
        if ((viewBean.getKeyType() >= 8) && (viewBean.getKeyType() <= 10)) {
            isMouse = true;
            isNeedDrawText = false;
        }
        initPressBitmap();
    }

    private void initPressBitmap() {
        String picSelectedMD5 = null;
        String picUnselectedMD5 = null;
        int keyType = -1;
        if (viewBean != null) {
            picSelectedMD5 = viewBean.getPicSelectedMD5();
            picUnselectedMD5 = viewBean.getPicUnselectedMD5();
            keyType = viewBean.getKeyType();
        }
        // This local check covers key types 8 to 12, which is wider than the isMouse field, so
        // types 11 and 12 also keep their own image paths even when those are empty.
        boolean isMouse = (keyType == 8 || keyType == 9 || keyType == 10 || keyType == 11 || keyType == 12);
        // Fall back to the layout's common background when no own images are set (mouse keys excluded)
        final boolean isEmptyPath = (TextUtils.isEmpty(picSelectedMD5) || TextUtils.isEmpty(picUnselectedMD5)) && !isMouse;
        // The common images are used only when the layout and its config both exist; otherwise the
        // empty paths are passed on as they are.
        if (isEmptyPath) {
            HmVirtualLayoutBean layoutBean = HmVirtualDeviceManager.get().getLayoutBean();
            if (layoutBean != null) {
                HmVirtualLayoutBean.ConfigDTO config = layoutBean.getConfig();
                if (config != null) {
                    picSelectedMD5 = config.getPic_common_bg_selected_MD5();
                    picUnselectedMD5 = config.getPic_common_bg_unselected_MD5();
                }
            }
        }
        int bitmapWidth = width;
        int bitmapHeight = height;
        // With a scale of 0, the bitmaps are requested at 1x1 instead of the current width and
        // height.
        if (viewBean.getScale() == 0) {
            bitmapWidth = bitmapHeight = 1;
            LogUtils.i(TAG, "scale is 0, bitmap width = " + bitmapWidth + ", height = " + bitmapHeight);
        }
        // Each bitmap is requested with its MD5 path and the matching resIds entry, at the
        // button's current size.
        mDownBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, picSelectedMD5, resIds[0], bitmapWidth, bitmapHeight);
        mUpBitmap = HmVirtualDeviceUtils.getBitmap(mCtx, picUnselectedMD5, resIds[1], bitmapWidth, bitmapHeight);

    }

    @Override
    public void changeName(String name) {
        super.changeName(name);
        // A new name can change what getBtnBgID returns, so resIds and the text and mouse flags
        // are recomputed before the bitmaps.
        initBitmap();
    }

    @Override
    public void changeScale(float percent) {
        super.changeScale(percent);
        // A scale change affects only the bitmap size, so resIds and the flags are kept.
        initPressBitmap();
    }

    @Override
    public boolean draw(Canvas canvas) {
        // When the base draw returns true, this view draws nothing and returns false.
        if (super.draw(canvas)) {
            return false;
        }
        if (mDownBitmap == null || mUpBitmap == null) {
            return false;
        }
        try {
            if (HmVirtualDeviceManager.editMode) {
                if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) { //有展示动画设置，且没有进入编辑模式的情况下，进行展示动画
                    // The bitmap field is set before drawBitmapAnim, which takes no bitmap
                    // argument. isEditMode is false in this branch, so the field always gets
                    // mUpBitmap.
                    this.bitmap = isEditMode ? mDownBitmap : mUpBitmap;
                    drawBitmapAnim(canvas);
                } else {
                    canvas.drawBitmap(isEditMode ? mDownBitmap : mUpBitmap, x, y, mBitmapPaint);
                }
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
            } else {
                // During play, the pressed state picks the image.
                canvas.drawBitmap(isPressed ? mDownBitmap : mUpBitmap, x, y, mBitmapPaint);
            }
            boolean isHideText = (viewBean != null && viewBean.getHideText());
            if (!isHideText && isNeedDrawText) {
                // Because ascent is negative, |ascent + descent| / 2 is the distance from the
                // vertical center to the baseline. For example, ascent -28 and descent 8 give 10,
                // which puts the baseline 10 px below the button's middle.
                int baseLine = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2);
                int textBottom = y + height / 2 + baseLine;
                // When raw keys are shown, the name moves up by textShowRawOffsetY. rawName is
                // drawn half a text size plus an eighth of the height below the name's baseline.
                if (needShowRawKey && HmVirtualDeviceManager.showRawKey) {
                    textBottom = textBottom - textShowRawOffsetY;
                    if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                        drawTextAnim(canvas, rawName, (x + width / 2f), textBottom + mTextPaint.getTextSize() / 2 + height / 8f, mRawTextPaint, true);
                    } else {
                        canvas.drawText(rawName, (x + width / 2f), textBottom + mTextPaint.getTextSize() / 2 + height / 8f, mRawTextPaint);
                    }
                }
                // Text is animated only under the same condition that animates the bitmap.
                if (HmVirtualDeviceManager.editMode && Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
                    drawTextAnim(canvas, name, x + width / 2f, textBottom, mTextPaint, false);
                } else {
                    canvas.drawText(name, x + width / 2f, textBottom, mTextPaint);
                }
            }
        } catch (Exception e) {
            // Drawing errors are logged and swallowed, and true is still returned.
            LogUtils.e(TAG, "drawBtnError : " + e.getMessage());
        }
        return true;
    }

    @Override
    public void notifyBaseScale() {
        super.notifyBaseScale();
        initPressBitmap();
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
                // Only a pointer that lands inside mRect while the button is not yet pressed
                // claims it. A second finger on a pressed button is ignored.
                if (!isPressed && HmVirtualDeviceUtils.isInRect(e.getX(e.getActionIndex()), e.getY(e.getActionIndex()), mRect)) {
                    if (HmVirtualDeviceManager.ableVibrator) {
                        HmVirtualDeviceUtils.vibrator(mCtx);
                    }
                    // The down time and position are kept so that, in edit mode, a release can
                    // tell a tap from a drag.
                    downTime = SystemClock.uptimeMillis();
                    downX = e.getX(e.getActionIndex());
                    downY = e.getY(e.getActionIndex());
                    nowPointID = e.getPointerId(e.getActionIndex());
                    isPressed = true;
                    // The pointer id is registered with the manager on press and removed on
                    // release by the same pointer.
                    HmVirtualDeviceManager.get().addPointID(nowPointID);
                    if (HmVirtualDeviceManager.editMode) {
                        // In edit mode this point is the start of the drag, and no key or mouse
                        // event is sent.
                        lastX = e.getX(e.getActionIndex());
                        lastY = e.getY(e.getActionIndex());
                        mHmVirtualAlignLinesHelper.isMovingState = true;
                    } else {
                        if (viewListener != null) {
                            if (isMouse) {
                                mouseLastX = (int) e.getX(e.getActionIndex());
                                mouseLastY = (int) e.getY(e.getActionIndex());
                                // A mouse press sends action 0 with zero deltas.
                                viewListener.onMouseTouchEvent(0, viewBean.getKeyType(), 0, 0, nowPointID);
                            } else {
                                viewListener.onBtnTouchEvent(0, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                            }
                        }
                    }

                    return true;
                }
                return false;
            case MotionEvent.ACTION_MOVE:
                if (viewListener != null && isPressed) {
                    viewListener.onViewEdit();
                    // Compares the primary pointer (index 0) with lastX and lastY; a move of more
                    // than 10 px on either axis reports onBtnMoveEvent.
                    if (Math.abs(e.getX() - lastX) > 10.0F
                            || Math.abs(e.getY() - lastY) > 10.0F) {
                        viewListener.onBtnMoveEvent(this);
                    }
                }
                // Only the owning pointer is followed. It is looked up by id because its index can
                // change between events.
                if (isPressed && (isMouse || HmVirtualDeviceManager.editMode)) {
                    int pointCount = e.getPointerCount();
                    for (int i = 0; i < pointCount; i++) {
                        if (e.getPointerId(i) == nowPointID) {
                            if (HmVirtualDeviceManager.editMode) {
                                float xMove = e.getX(i) - lastX;
                                float yMove = e.getY(i) - lastY;
                                // The button shifts by the finger's movement since the last event,
                                // and lastX and lastY then advance. For example, lastX 100 with
                                // the finger at 112 moves x by 12.
                                x = (int) (x + xMove);
                                y = (int) (y + yMove);
                                lastY = e.getY(i);
                                lastX = e.getX(i);
                                mHmVirtualAlignLinesHelper.updateAlignLinesView(x, y, width, height);
                                mHmVirtualAlignLinesHelper.isMovingState = true;
                            } else {
                                //响应鼠标移动
                                if (viewListener != null) {
                                    int mouseX = (int) (e.getX(i));
                                    int mouseY = (int) (e.getY(i));
                                    // Action 2 carries the delta since the previous report. For
                                    // example, mouseLastX 50 and a finger at 57 give dx 7.
                                    viewListener.onMouseTouchEvent(2, viewBean.getKeyType(), (mouseX - mouseLastX), (mouseY - mouseLastY), nowPointID);
                                    mouseLastX = mouseX;
                                    mouseLastY = mouseY;
                                }
                            }
                            return true;
                        }
                    }
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared on every up or cancel, even one from a pointer that does not own the
                // button.
                mHmVirtualAlignLinesHelper.isMovingState = false;
                // Only the owning pointer's lift releases the button; other lifts return false.
                if (isPressed && e.getPointerId(e.getActionIndex()) == nowPointID) {
                    isPressed = false;
                    float tempX = e.getX(e.getActionIndex());
                    float tempY = e.getY(e.getActionIndex());
                    if (viewListener != null) {
                        if (!HmVirtualDeviceManager.editMode) {
                            if (isMouse) {
                                // The mouse origin is reset here; the next press sets it again
                                // before any move.
                                mouseLastX = 0;
                                mouseLastY = 0;
                                viewListener.onMouseTouchEvent(1, viewBean.getKeyType(), 0, 0, nowPointID);
                            } else {
                                viewListener.onBtnTouchEvent(1, viewBean.getKeys(), sourceType, viewBean.getKeyType());
                            }
                        } else if (SystemClock.uptimeMillis() - downTime < INTERVAL && Math.abs(tempX - downX) < 10 && Math.abs(tempY - downY) < 10) {
                            viewListener.onClickListener(this);
                        }
                    }
                    if (HmVirtualDeviceManager.editMode) {
                        // After an edit-mode release, checkPosition runs, then updateRect, so
                        // later hit tests use the new place.
                        checkPosition();
                        updateRect();
                    }
                    HmVirtualDeviceManager.get().removePointID(nowPointID);
                    // -1 marks that no pointer owns the button.
                    nowPointID = -1;
                    return true;
                } else {
                    return false;
                }
            default:
                return false;
        }
    }
}
