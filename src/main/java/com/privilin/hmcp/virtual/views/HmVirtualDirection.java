/*
 * Implements an on-screen eight-way direction pad that draws four arrows and a diagonal ring
 * around one center and turns touches into sector codes. Each touch point's angle around the
 * center is bucketed into a code from 100 to 800. The code is stored in lastDirection, which both
 * the listener events and the drawing read. A press registers its pointer with the device manager
 * and sends rocker events as the finger moves. In editor mode the same touches instead drag the
 * view and report clicks.
 */
package com.privilin.hmcp.virtual.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.privilin.hmcp.Constants;
import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;

public class HmVirtualDirection extends HmBaseVirtualView {
	private Bitmap mBitmapArrowDown, mBitmapArrowUp;

	// 周边
	private Bitmap mBitmapDirectionOuter;

	/**
	 * Last angle from HmVirtualDeviceUtils.getAngle, truncated to int, in the 0–359 range that
	 * calcEightDirection buckets.
	 */
	private int angle;
	private int circleCenterX, circleCenterY;
    /**
     * Current sector code (100–800), or 0 when nothing is pressed; drawing reads it to choose
     * which arrows and ring rotation to show.
     */
    private int lastDirection = 0;

	public HmVirtualDirection(HmVirtualViewBean viewBean, Context context,
			HmVirtualViewListener eventListener, int index) {
		super(viewBean, context, eventListener, index);

		// When the base isRight flag is false, sizing and bitmap loading are skipped, so the
		// bitmaps stay null and drawArrow and drawOuter return without drawing.
		if (!isRight) {
			return;
		}
		initWH();

	}

	private void calcAngle(float x, float y) {
		angle = (int) HmVirtualDeviceUtils.getAngle(x, y, circleCenterX,
				circleCenterY);
		// The new sector goes to the listener together with the previous one, before lastDirection
		// is overwritten, so the receiver sees both. It is sent on every move, even when the
		// sector is unchanged.
		int degree = calcEightDirection();
		if (viewListener != null) {
			if (!HmVirtualDeviceManager.editMode) {
				viewListener.onRockerTouchEvent(0,
						viewBean.getKeys(), -1, viewBean.getKeyType(),
						degree, lastDirection, 0,0);
			}
		}
		lastDirection = degree;
	}

	private void drawArrow(Canvas canvas,final int x,final int y, final float angle, boolean isSelect) {
		Bitmap bitmapArrow = mBitmapArrowDown;
		// Both arrow bitmaps must be loaded; if either is missing, no arrow is drawn.
		if(bitmapArrow == null || mBitmapArrowUp == null){
			return;
		}
		if(!isSelect){
			bitmapArrow = mBitmapArrowUp;
		}

		Matrix matrix = new Matrix();

		// 将bitmap绕中心位置旋转角度，步骤：
		// 1.将该位图的中心点移动到原点
		// 2.将该图片移动到(x, y)点上
		// 3.绕该点按照angle旋转图片
		matrix.postTranslate(-bitmapArrow.getWidth() / 2.0f,
				-bitmapArrow.getHeight() / 2.0f);

		// With the config animation flag on and this view not in its own edit state, the base
		// class's offsetAnim shifts the arrow and currentAngle is added to its rotation.
		if (Constants.CONFIG_IS_KEYBOARD_EDIT_SHOW_ANIMATION && !isEditMode) {
			matrix.postTranslate(x + offsetAnim, y + offsetAnim);
			matrix.postRotate(angle + currentAngle, (float) x + offsetAnim, (float) y + offsetAnim);
		} else {
			matrix.postTranslate(x, y);
			matrix.postRotate(angle,(float) x, (float)y);
		}

		canvas.drawBitmap(bitmapArrow, matrix, mBitmapPaint);
	}

	/**
	 * 绘制四个方向的箭头及外圈，按下时点亮当前方向对应的箭头。
	 * 
	 * @param canvas
	 * @param pressed
	 */
	private void drawDirectionBitmap(Canvas canvas, boolean pressed) {

		int x1 = circleCenterX;
		int y1 = circleCenterY - width / 4;
		// Diagonal codes light two arrows. For example, 400 lights both the top and left arrows,
		// and 200 lights both the top and right arrows.
		boolean nowPressed = pressed && (lastDirection == 300
				|| lastDirection == 400 || lastDirection == 200);
		drawArrow(canvas,x1,y1,0,nowPressed);


        x1 = circleCenterX;
        y1 = circleCenterY + width / 4;
        nowPressed = pressed && (lastDirection == 700
                || lastDirection == 600 || lastDirection == 800);
        drawArrow(canvas,x1,y1,180,nowPressed);

        x1 = circleCenterX - width / 4;
        y1 = circleCenterY;
        nowPressed = pressed && (lastDirection == 500
                || lastDirection == 400 || lastDirection == 600);
        drawArrow(canvas,x1,y1,270,nowPressed);

        x1 = circleCenterX + width / 4;
        y1 = circleCenterY;
        nowPressed = pressed && (lastDirection == 100
                || lastDirection == 200 || lastDirection == 800);
        drawArrow(canvas,x1,y1,90,nowPressed);

		drawOuter(canvas);
	}

	private void drawOuter(Canvas canvas) {
		if (mBitmapDirectionOuter == null) {
			return;
		}
		// 当前旋转角度
		Matrix matrix = new Matrix();

		// 将bitmap绕中心位置旋转角度，步骤：
		// 1.将该位图的中心点移动到原点
		// 2.将该图片移动到(centerX, centerY)点上
		// 3.绕该点按照角度旋转图片
		matrix.postTranslate(-mBitmapDirectionOuter.getWidth() / 2.0f,
				-mBitmapDirectionOuter.getHeight() / 2.0f);

		matrix.postTranslate(circleCenterX,
				circleCenterY);

		// Only the diagonal codes 200, 400, 600 and 800 map to a rotation. With any other code,
		// including 0, degrees stays -1 and the ring is not drawn.
		int degrees = -1;
        switch (lastDirection) {
            case 200:
                degrees = 90;
                break;
            case 400:
                degrees = 0;
                break;
            case 600:
                degrees = 270;
                break;
            case 800:
                degrees = 180;
                break;
        }
		if (degrees >= 0) {
			matrix.postRotate(degrees, circleCenterX, circleCenterY);
			canvas.drawBitmap(mBitmapDirectionOuter, matrix, mBitmapPaint);
		}
	}

	private void initWH(){
		// The pad must be square because the center and the arrow offsets use width only. A
		// non-square size is forced to width, then the position and rect are rechecked.
		if (width != height) {
			LogUtils.e(TAG, " handle error width != height "+" give width to height");
			height = width;
			checkPosition();
			updateRect();
		}
		if(viewBean != null) {
			// Each arrow is loaded at full width by half height; the outer ring is loaded at the
			// full square size.
			mBitmapArrowDown = HmVirtualDeviceManager.get()
					.getBitmapByBase64Data(mCtx,
							viewBean.getPicSelectedMD5(), width, height / 2);
			mBitmapArrowUp = HmVirtualDeviceManager.get()
					.getBitmapByBase64Data(mCtx,
							viewBean.getPicUnselectedMD5(), width, height / 2);
			mBitmapDirectionOuter = HmVirtualDeviceManager.get().getBitmapByBase64Data(mCtx,
					viewBean.getCrossPicRockerDirectionMD5(),width,height);
		}
		// The center is recomputed on every resize so that calcAngle and drawing follow the new
		// size.
		updateCirclePosition();
	}

	private void updateCirclePosition(){
		circleCenterX = x + width / 2;
		circleCenterY = y + height / 2;
	}

	public int calcEightDirection() {
		// Eight sectors about 45 wide, centered on 0, 45, 90 and so on. 338–359 and 0–22 give 100;
		// for example, angle 30 falls in 23–67 and gives 200. Because the angle is truncated, 67.9
		// becomes 67 and still gives 200.
		if (angle >= 338 || angle < 23) {
			return 100;
		} else if (angle >= 23 && angle < 68) {
			return 200;
		} else if (angle >= 68 && angle < 113) {
			return 300;
		} else if (angle >= 113 && angle < 158) {
			return 400;
		} else if (angle >= 158 && angle < 203) {
			return 500;
		} else if (angle >= 203 && angle < 248) {
			return 600;
		} else if (angle >= 248 && angle < 293) {
			return 700;
		} else {
			return 800;
		}
	}

	/**
	 * 按照百分比改变大小
	 * 
	 * @param scale
	 */
	@Override
	public void changeScale(float scale) {
		super.changeScale(scale);
		// Bitmaps are reloaded at the new size, and the square rule is applied again.
		initWH();
	}

	@Override
	public boolean draw(Canvas canvas) {
		// A true result from the base draw means it handled the frame, and this view reports
		// false.
		if(super.draw(canvas)){
			return false;
		}
        try {
            // In editor mode the idle arrows and align lines are always drawn, and the pressed
            // arrows are drawn over them while this view is in its own edit state.
            if (HmVirtualDeviceManager.editMode) {
                drawDirectionBitmap(canvas, false);
                mHmVirtualAlignLinesHelper.drawAlignLines(canvas);
                if (isEditMode) {
                    drawDirectionBitmap(canvas, true);
                }
            } else if (!isPressed) {
                drawDirectionBitmap(canvas, false);
            } else {
                drawDirectionBitmap(canvas, true);
            }


		} catch (Exception e) {
            LogUtils.e(TAG, "drawHandleError : " + e.getMessage());
		}
		return true;
	}

	@Override
	public void notifyBaseScale() {
		super.notifyBaseScale();
		initWH();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(super.onTouchEvent(event)){
			return false;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN: {
				// A new press is taken only when no pointer is tracked and it lands inside mRect,
				// so a second finger cannot take over the pad.
				if (!isPressed
						&& HmVirtualDeviceUtils.isInRect(event.getX(event.getActionIndex()),
						event.getY(event.getActionIndex()), mRect)) {
					if (HmVirtualDeviceManager.ableVibrator) {
						HmVirtualDeviceUtils.vibrator(mCtx);
					}
					downTime = SystemClock.uptimeMillis();
					downX = event.getX(event.getActionIndex());
					downY = event.getY(event.getActionIndex());
					nowPointID = event.getPointerId(event.getActionIndex());
					isPressed = true;
					HmVirtualDeviceManager.get().addPointID(nowPointID);
					// The first direction event is sent at the moment of touch-down, not only on
					// movement.
					calcAngle(event.getX(event.getActionIndex()),
							event.getY(event.getActionIndex()));
					if (HmVirtualDeviceManager.editMode) {
						lastX = event.getX(event.getActionIndex());
						lastY = event.getY(event.getActionIndex());
						mHmVirtualAlignLinesHelper.isMovingState = true;
					}
					return true;
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				// The moving state is cleared for any up or cancel, including one from an
				// untracked pointer.
				mHmVirtualAlignLinesHelper.isMovingState = false;
				// Only the tracked pointer ends the press.
				if (isPressed &&
						event.getPointerId(event.getActionIndex()) == nowPointID) {
					isPressed = false;
					float x = event.getX(event.getActionIndex());
					float y = event.getY(event.getActionIndex());
					if(this.viewListener != null){
                        if(!HmVirtualDeviceManager.editMode){
                            // Action 1 reports the last sector, with -1 as the previous value.
                            viewListener.onRockerTouchEvent(1,
                                    viewBean.getKeys(), -1, viewBean.getKeyType(),
                                    lastDirection, -1, 0, 0);
                        }else if(SystemClock.uptimeMillis() -
                                downTime < INTERVAL && Math.abs(x - downX) < 10.0f &&
                                Math.abs(y - downY) < 10.0f){
                            viewListener.onClickListener(this);
                        }
                    }

					// lastDirection is reset only after the release event has used it, so the next
					// draw shows idle arrows and no ring.
					lastDirection = 0;

					HmVirtualDeviceManager.get().removePointID(nowPointID);
					nowPointID = -1;

					if(HmVirtualDeviceManager.editMode){
                        // After a drag in editor mode, the position is validated and the rect and
                        // center are rebuilt from the final x and y.
                        checkPosition();
                        updateRect();
                        updateCirclePosition();
                    }

					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
                if(this.viewListener != null && isPressed){
                    this.viewListener.onViewEdit();
                   // The 10 px test uses the first pointer's coordinates against lastX and lastY,
                   // not the tracked pointer.
                   if(Math.abs(event.getX() - lastX) > 10.0f ||
                           Math.abs(event.getY() - lastY) > 10.0f){
                       this.viewListener.onBtnMoveEvent(this);
                   }
                }
				if (isPressed) {
					for (int i = 0; i < event.getPointerCount(); i++) {
						if (event.getPointerId(i) == nowPointID) {
							// The angle is computed against the center from before this move; the
							// center is updated only after x and y shift.
							calcAngle(event.getX(i), event.getY(i));
                            if(HmVirtualDeviceManager.editMode){
                                float hmEditX = event.getX(i) - lastX;
                                float hmEditY = event.getY(i) - lastY;

                                // The view moves by the finger's change since the last event, and
                                // lastX and lastY then advance so that deltas do not add up twice.
                                x += hmEditX;
                                y += hmEditY;
                                lastY = event.getY(i);
                                lastX = event.getX(i);
                                mHmVirtualAlignLinesHelper.updateAlignLinesView(x, y,width,height);
                                mHmVirtualAlignLinesHelper.isMovingState = true;
                                updateCirclePosition();
                            }
                            return true;
						}
					}

                }
				break;
		}
		return false;
	}
}
