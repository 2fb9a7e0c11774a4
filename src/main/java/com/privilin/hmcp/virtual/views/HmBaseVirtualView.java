/*
 * Holds the shared state and drawing logic for one on-screen virtual control built from an
 * HmVirtualViewBean. The constructor checks the bean and converts its relative position to pixels
 * against the container or display size. It derives width and height from the bean scale and the
 * manager's base scale, then sets up the paints, label text and text sizes. Subclasses draw
 * through draw, drawBitmapAnim and drawTextAnim, which read the pixel box and the shake state that
 * startShake's animators keep updating. Size changes always run calcWidthHeight before
 * updateTextSize, because the text sizes follow the new height.
 */
package com.privilin.hmcp.virtual.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.os.Build;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RequiresApi;

import com.privilin.hmcp.utils.LogUtils;
import com.privilin.hmcp.virtual.HmVirtualDeviceManager;
import com.privilin.hmcp.virtual.HmVirtualDeviceUtils;
import com.privilin.hmcp.virtual.bean.HmVirtualViewBean;
import com.privilin.hmcp.virtual.listeners.HmVirtualViewListener;
import com.privilin.hmcp.virtual.listeners.VirtualViewObserver;

import java.util.List;
import java.util.Random;

/**
 * virtual view base
 */
public abstract class HmBaseVirtualView implements VirtualViewObserver {
    protected String pre = getClass().getSimpleName();

    protected final String TAG = getClass().getSimpleName();

    /**
     * 可用于虚拟按键大小的动态调节
     */
    protected final int ROCKER_CENTER_BITMAP_SCALE = 5;
    /**
     * Set true only when the constructor's checks pass; a rejected bean leaves the paints, sizes
     * and bean reference unset.
     */
    protected boolean isRight;
    protected int nowPointID;
    /**
     * Set by calcName when the label differs from the mapped keys, so the raw key combination can
     * be drawn as a second line.
     */
    protected boolean needShowRawKey;
    protected HmVirtualViewListener viewListener;
    protected int sourceType;
    protected int textShowRawOffsetY;
    //当前基准坐标
    protected float lastX;
    protected float lastY;

    protected boolean isPressed;
    protected Context mCtx;
    protected int INTERVAL = 400;

    protected long downTime;

    protected float downX;
    protected float downY;

    /**
     * 笔刷设置
     */
    protected Paint mBitmapPaint;
    protected Paint mTextPaint;
    /**
     * 原始key文字（多键的组合key文字）
     */
    protected Paint mRawTextPaint;

    /**
     * 遥感中心图片笔刷设置
     */
    protected Paint rockerCenterTextPaint;

    protected int screenWidth;
    protected int screenHeight;
    /**
     * Vertical scale against a 1080-pixel reference height, e.g. a 720-pixel container gives
     * 0.667.
     */
    protected float screenScale;
    /**
     * Pixel top-left corner of the control; width and height are its pixel size.
     */
    protected int x;
    protected int y;
    protected int width;
    protected int height;

    /**
     * 画布
     */
    protected Canvas mCanvas;

    /**
     * 功能名称
     */
    protected String name;

    /**
     * 实际映射键，由keys以"+"拼接获得
     */
    protected String rawName;

    protected Rect mRect;
    protected Bitmap bitmap;

    protected HmVirtualViewBean viewBean;
    public HmVirtualAlignLinesHelper mHmVirtualAlignLinesHelper;

    private Paint mLinePaint;

    public HmBaseVirtualView(HmVirtualViewBean viewBean, Context ctx, HmVirtualViewListener viewListener, int sourceType) {
        if (viewBean == null) {
            LogUtils.e(TAG, pre + " error : viewBean is null");
            isRight = false;
            return;
        }

        // Key types 13, -1 and -2 may come without keys; every other type needs at least one key.
        if (viewBean.getKeyType() != 13 && viewBean.getKeyType() != -1 && viewBean.getKeyType() != -2 && (viewBean.getKeys() == null || viewBean.getKeys().size() == 0)) {
            isRight = false;
            LogUtils.e(TAG, pre + " error : getKeys is null");
            return;
        }

        if (viewBean.getPosition() == null) {
            isRight = false;
            LogUtils.e(TAG, pre + " error : position is null");
            return;
        }

        this.sourceType = sourceType;
        this.viewListener = viewListener;
        this.viewBean = viewBean;
        nowPointID = -1;
        isRight = true;
        isPressed = false;

        this.mCtx = ctx;

        // Prefers the container size kept by HmVirtualDeviceManager and falls back to the display
        // metrics when either dimension is still 0.
        Point outPoint = new Point(HmVirtualDeviceManager.containerWidth, HmVirtualDeviceManager.containerHeight);
        if (HmVirtualDeviceManager.containerHeight == 0 || HmVirtualDeviceManager.containerWidth == 0) {
            outPoint = HmVirtualDeviceUtils.getDisplayMetrics(ctx);
        }
        screenWidth = outPoint.x;
        screenHeight = outPoint.y;
        screenScale = screenHeight * 1.0f / 1080;

        HmVirtualViewBean.PositionDTO position = this.viewBean.getPosition();
        // Position values are fractions of the screen, e.g. x 0.5 on a 1920-pixel width gives 960.
        x = (int) (position.getX() * screenWidth);
        y = (int) (position.getY() * screenHeight);


        // Must run after screenScale is set, because width and height scale by it; it also
        // rebuilds mRect.
        calcWidthHeight();

        mBitmapPaint = new Paint();
        mBitmapPaint.setAntiAlias(true);
        // DST_OVER draws the bitmap underneath whatever is already on the canvas.
        mBitmapPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OVER));

        mTextPaint = new Paint();
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

        mRawTextPaint = new Paint();
        mRawTextPaint.setColor(Color.WHITE);
        mRawTextPaint.setAntiAlias(true);
        mRawTextPaint.setTextAlign(Paint.Align.CENTER);

        mLinePaint = new Paint();
        mLinePaint.setStrokeWidth(1f);
        mLinePaint.setColor(Color.GREEN);
        mLinePaint.setAntiAlias(true);

        initTextPaint();

        //辅助线
        mHmVirtualAlignLinesHelper = new HmVirtualAlignLinesHelper(x, y, width, height, screenWidth, screenHeight, ctx, this);

        // The paints must exist before this call, since setTransparency skips any paint that is
        // null.
        setTransparency(HmVirtualDeviceManager.transparency);
        // calcName must run before updateTextSize, which returns early while name is null.
        calcName();
        updateTextSize();
    }

    /**
     * Builds rawName by joining each key with "+", e.g. keys Ctrl and C give "Ctrl+C". An empty
     * bean name falls back to rawName and turns needShowRawKey off; a name with two or more keys,
     * or one that differs from its single key, turns it on. When the name equals its only key,
     * needShowRawKey keeps the value it already had.
     */
    private void calcName() {
        name = viewBean.getName();

        StringBuilder rawNameSB = new StringBuilder();
        if (viewBean.getKeys() != null) {
            for (HmVirtualViewBean.KeysDTO key : viewBean.getKeys()) {
                rawNameSB.append(key.getKey()).append("+");
            }
        }

        // 去除尾部"+"
        if (rawNameSB.length() > 0) {
            rawNameSB.delete(rawNameSB.length() - 1, rawNameSB.length());
        }

        rawName = rawNameSB.toString();

        if (TextUtils.isEmpty(name)) {
            needShowRawKey = false;
            name = rawName;
        } else if ((viewBean.getKeys() != null && viewBean.getKeys().size() > 1) || (viewBean.getKeys() != null && viewBean.getKeys().size() == 1 && (!name.equals(viewBean.getKeys().get(0).getKey())))) {
            needShowRawKey = true;
        }

        LogUtils.i(TAG, "needShowDraw=" + needShowRawKey + ";" + viewBean.getName());
    }

    /**
     * Pixel size is the bean size times screenScale, bean scale and base scale, e.g. w 150 with
     * screenScale 0.667, scale 1 and base scale 1 gives 100. checkPosition, empty here, runs
     * before updateRect so an override can adjust x and y before the rectangle is rebuilt.
     */
    private void calcWidthHeight() {
        HmVirtualViewBean.PositionDTO position = this.viewBean.getPosition();
        float baseScale = HmVirtualDeviceManager.get().getBaseScale();
        LogUtils.i(TAG, "calcWidthHeight baseScale=" + baseScale);
        width = (int) (position.getW() * screenScale * viewBean.getScale() * baseScale);
        height = (int) (position.getH() * screenScale * viewBean.getScale() * baseScale);

        checkPosition();
        updateRect();
    }

    private void initTextPaint() {
        rockerCenterTextPaint = new Paint();
        rockerCenterTextPaint.setColor(Color.WHITE);
        rockerCenterTextPaint.setAntiAlias(true);
        rockerCenterTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * The name is written to the bean first because calcName reads it from there; text is then
     * resized since its size depends on the name length.
     */
    public void changeName(String name) {
        viewBean.setName(name);

        //重新计算文字及尺寸
        calcName();
        updateTextSize();
    }

    /**
     * Negative scales are ignored; zero is accepted and yields a zero-sized box.
     */
    public void changeScale(float scale) {
        if (scale < 0) {
            return;
        }

        this.viewBean.setScale(scale);
        calcWidthHeight();
        updateTextSize();
    }

    public void checkPosition() {
    }

    /**
     * Stores the canvas for later drawing; a valid view returns false, and a view whose
     * construction was rejected returns true without drawing.
     */
    public boolean draw(Canvas canvas) {
        mCanvas = canvas;

        if (isRight) {
            // Draws two guides, from the left edge and from the top edge, meeting at the control's
            // top-left corner.
            if (HmVirtualDeviceManager.showAlignLine) {
                //绘制辅助线
                canvas.drawLine(0, y, x, y, mLinePaint);
                canvas.drawLine(x, 0, x, y, mLinePaint);
            }

            return false;
        }
        return true;
    }


    /**
     * Transform reused on every frame by drawBitmapAnim and applied to text in drawTextAnim.
     */
    protected Matrix matrix = new Matrix();

    /**
     * Shake state written by the animators and read when drawing; currentX and currentY are where
     * the bitmap's center is placed.
     */
    protected float currentAngle = 0;
    protected float currentX = 0;
    protected float currentY = 0;

    protected Random random;

    protected ValueAnimator rotateAnim;
    protected ValueAnimator moveAnim;

    /**
     * The rotation swings between -4.5 and 4.5 degrees, and both animations loop every 400 ms.
     */
    protected static final float MAX_ANGLE = 4.5f;
    protected static final long ANIM_DURATION_ROTATE = 400L;
    protected static final long ANIM_DURATION_MOVE = ANIM_DURATION_ROTATE;
    /**
     * Radius in pixels of the circular drift.
     */
    protected final float radius = 3;
    /**
     * Horizontal part of the drift, updated alongside currentX.
     */
    protected float offsetAnim;

    /**
     * 绘制抖动图标
     *
     * @param canvas 画布
     */
    public void drawBitmapAnim(Canvas canvas) {
        if (bitmap == null || matrix == null || canvas == null) {
            return;
        }
        canvas.save();

        matrix.reset();

        float centerX = bitmap.getWidth() / 2.0F;
        float centerY = bitmap.getHeight() / 2.0F;

        // Rotates around the bitmap's own center, then shifts so that center lands on (currentX,
        // currentY); a 100x100 bitmap with currentX 500 gets its left edge near 450.
        matrix.postRotate(currentAngle, centerX, centerY);
        matrix.postTranslate(currentX - centerX, currentY - centerY);

        canvas.drawBitmap(bitmap, matrix, mBitmapPaint);

        canvas.restore();
    }

    /**
     * 绘制动画文字
     *
     * @param canvas        画布
     * @param str           文字
     * @param bitmapCenterX 左上角起点位子x
     * @param bitmapCenterY 左上角起点位子y
     * @param paint         字体笔刷
     */
    public void drawTextAnim(Canvas canvas, String str, float bitmapCenterX, float bitmapCenterY, Paint paint, boolean isNeedRotate) {
        if (TextUtils.isEmpty(str) || paint == null || canvas == null) {
            return;
        }
        canvas.save();

        canvas.translate(bitmapCenterX, bitmapCenterY);
        canvas.setMatrix(matrix);

        // Adding half of |ascent + descent| to the box middle puts the text's visual center on the
        // vertical center.
        float baseLineCenterX = width / 2.0F;
        int distance = (int) (Math.abs(mTextPaint.ascent() + mTextPaint.descent()) / 2);
        int baseLineCenterY = height / 2 + distance;

        // With raw keys shown and needed, the label moves up by textShowRawOffsetY and uses the
        // given paint; otherwise it is centered with mTextPaint. The other branch, taken only when
        // isNeedRotate is set, draws below the raised label by half the label text size plus an
        // eighth of the height.
        if (!isNeedRotate || !needShowRawKey || !HmVirtualDeviceManager.showRawKey) {
            float height2 = HmVirtualDeviceManager.showRawKey && needShowRawKey ? (int) (baseLineCenterY - textShowRawOffsetY) : (int) baseLineCenterY;
            canvas.drawText(str, baseLineCenterX, height2, HmVirtualDeviceManager.showRawKey && needShowRawKey ? paint : mTextPaint);
        } else {
            canvas.drawText(str, baseLineCenterX, (int) (baseLineCenterY - textShowRawOffsetY) + mTextPaint.getTextSize() / 2.0F + height / 8.0F, paint);
        }

        canvas.restore();
    }

    /**
     * 进入编辑状态
     */
    public void enterEditMode() {
        LogUtils.i(TAG, "enterEditMode");
        // Stopping the shake resets the angle and the center to rest.
        isEditMode = true;
        stopShake();
    }

    /**
     * 退出编辑状态
     */
    @SuppressLint("NewApi")
    public void exitEditMode() {
        LogUtils.i(TAG, "exitEditMode");
        isEditMode = false;
        // Random phases in [0, 1) make each control start its shake at a different point of the
        // cycle.
        if (random == null) {
            random = new Random();
        }
        startShake(random.nextFloat(), random.nextFloat());
    }


    public Rect getRect() {
        return mRect;
    }

    public HmVirtualViewBean getViewBean() {
        return viewBean;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public void notifyBaseScale() {
        // Rebuilds size, rectangle and text sizes after the manager's base scale changes.
        LogUtils.i(TAG, "notifyScale");
        calcWidthHeight();
        updateTextSize();
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (isRight) {
            return false;
        }

        // In edit mode a second finger going down is refused with false.
        if (HmVirtualDeviceManager.editMode) {
            if (event.getActionMasked() == MotionEvent.ACTION_POINTER_DOWN) {
                LogUtils.i(TAG, "editMode not support more pointer down");
                return false;
            }
        }

        return true;
    }

    /**
     * Maps transparency 0..1 to alpha 0..255, e.g. 0.5 gives 127 for bitmap and text and 102 for
     * the raw key line, which runs at 80%.
     */
    public void setTransparency(float transparency) {
        if (mBitmapPaint != null) {
            mBitmapPaint.setAlpha((int) (transparency * 255.0f));
        }
        if (mTextPaint != null) {
            mTextPaint.setAlpha((int) (transparency * 255.0f));
        }
        if (mRawTextPaint != null) {
            mRawTextPaint.setAlpha((int) (transparency * 255.0f * 0.8f));
        }
    }

    /**
     * Changes only the stored coordinate; mRect and the bean position follow only after
     * updateRect.
     */
    public void setX(int x) {
        this.x = x;
    }

    public void setY(int y) {
        this.y = y;
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP_MR1)
    public void startShake(float progress1, float progress2) {
        // The angle runs -4.5 to 4.5 to -4.5 degrees linearly every 400 ms, repeating without end.
        rotateAnim = ValueAnimator.ofFloat(-MAX_ANGLE, MAX_ANGLE, -MAX_ANGLE);
        rotateAnim.setDuration(ANIM_DURATION_ROTATE);
        rotateAnim.setRepeatCount(ValueAnimator.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        ValueAnimator.setFrameDelay(16);
        rotateAnim.addUpdateListener(animation -> currentAngle = (float) animation.getAnimatedValue());
        rotateAnim.start();
        // Seeks to progress1 of the cycle, e.g. 0.5 starts at 200 ms, where the angle is 4.5
        // degrees.
        rotateAnim.setCurrentPlayTime((long) (ANIM_DURATION_ROTATE * progress1));
        rotateAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                // On each repeat the play time is folded back into one cycle with a modulo.
                long currentPlayTime = rotateAnim.getCurrentPlayTime();
                rotateAnim.setCurrentPlayTime(currentPlayTime % ANIM_DURATION_ROTATE);
            }
        });
        rotateAnim.start();

        moveAnim = ValueAnimator.ofFloat(0, 1.0f);
        moveAnim.setDuration(ANIM_DURATION_MOVE);
        moveAnim.setRepeatCount(ValueAnimator.INFINITE);
        moveAnim.setInterpolator(new LinearInterpolator());
        // One revolution per cycle on a 3-pixel circle around the box center; at value 0.25 the
        // angle is π/2, so currentX is the center and currentY is 3 pixels below it.
        moveAnim.addUpdateListener(animation -> {
            float value = (float) animation.getAnimatedValue();
            float geometricValue = (float) (value * Math.PI * 2);
            offsetAnim = (float) Math.cos(geometricValue) * radius;
            currentX = x + width / 2.0F + (float) Math.cos(geometricValue) * radius;
            currentY = y + height / 2.0F + (float) Math.sin(geometricValue) * radius;

        });
        // Seeks to progress2 of the cycle before starting.
        moveAnim.setCurrentPlayTime((long) (ANIM_DURATION_MOVE * progress2));
        moveAnim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                super.onAnimationRepeat(animation);
                long currentPlayTime = moveAnim.getCurrentPlayTime();
                moveAnim.setCurrentPlayTime(currentPlayTime % ANIM_DURATION_MOVE);
            }
        });
        moveAnim.start();
    }

    public void stopShake() {
        // Resets the shake state to angle 0 at the box center before both animators are cancelled.
        currentAngle = 0;
        currentX = x + width / 2.0F;
        currentY = y + height / 2.0F;

        if (rotateAnim != null) {
            rotateAnim.cancel();
        }

        if (moveAnim != null) {
            moveAnim.cancel();
        }
    }

    public void updateRect() {
        // Rebuilds the hit rectangle from x, y and size; in edit mode it also writes the position
        // back to the bean as container fractions, e.g. x 960 in a 1920-pixel container stores
        // 0.5.
        mRect = new Rect(x, y, x + width, y + height);

        if (HmVirtualDeviceManager.editMode) {
            viewBean.getPosition().setX(HmVirtualDeviceUtils.getDecimalAfterThereSize(this.x * 1.0f / HmVirtualDeviceManager.containerWidth));
            viewBean.getPosition().setY(HmVirtualDeviceUtils.getDecimalAfterThereSize(this.y * 1.0f / HmVirtualDeviceManager.containerHeight));
        }
    }

    public void updateTextSize() {
        if (mTextPaint == null || mRawTextPaint == null || name == null) {
            return;
        }

        // Sizes follow the pixel height: with height 100, names under four characters get 25 and
        // longer ones about 20.8. The raw line gets about 16.7 and sits 10 pixels up, and the
        // rocker center text gets 10.
        if (this.name.length() < 4) {
            mTextPaint.setTextSize(height * 1.0f / 4);
        } else {
            mTextPaint.setTextSize(height * 1.0f / 4.8F);
        }

        textShowRawOffsetY = (int) (height * 1.0f / 10);
        mRawTextPaint.setTextSize(height * 1.0f / 6);

        if (rockerCenterTextPaint != null) {
            rockerCenterTextPaint.setTextSize(((height * 1.0f / ROCKER_CENTER_BITMAP_SCALE) / 2));
        }
    }

    public void updateVirtualViewList(List<HmBaseVirtualView> list) {
        // Forwards the current list of controls to the alignment helper, when one exists.
        if (mHmVirtualAlignLinesHelper != null) {
            mHmVirtualAlignLinesHelper.updateVirtualViewList(list);
        }
    }

    /**
     * 是否处于编辑中
     */
    protected boolean isEditMode;
}
