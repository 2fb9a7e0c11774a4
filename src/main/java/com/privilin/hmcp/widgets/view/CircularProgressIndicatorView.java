/*
 * Draws a circular progress ring while showProgress is true: a translucent black disc filling the
 * smaller side of the view, and a white arc that starts at -135 degrees and sweeps
 * progress/maxProgress of a full turn. startAnimation drives progress from 0 to maxProgress over
 * the given duration. When that run ends or is cancelled, progress returns to 0 and the ring is
 * hidden. Nothing here turns showProgress on, so callers call setShowProgress(true) to make a run
 * visible.
 */
package com.privilin.hmcp.widgets.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.privilin.hmcp.utils.LogUtils;

public class CircularProgressIndicatorView extends View {
    private static final String TAG = CircularProgressIndicatorView.class.getSimpleName();

    private Paint progressPaint;
    private Paint backgroundPaint;
    private float progress = 0;
    /**
     * Only a starting value; onDraw overwrites it with a twentieth of the view width.
     */
    private int progressWidth = 5;
    private int maxProgress = 100;
    private boolean showProgress = false;
    private ValueAnimator animator;

    public CircularProgressIndicatorView(Context context) {
        super(context);
        init();
    }

    public CircularProgressIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CircularProgressIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        progressPaint = new Paint();
        progressPaint.setColor(Color.WHITE); // 背景为黑色，进度条为白色
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setAntiAlias(true);

        // 设置背景画笔
        backgroundPaint = new Paint();
        // Alpha 0x4D out of 0xFF, about 30% opaque black.
        backgroundPaint.setColor(0x4D000000); // 淡黑色
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setAntiAlias(true);
    }

    public void cancelAnimation() {
        LogUtils.i(TAG, "==touchModeSlide===animation.cancelAnimation()=");
        // Cancelling fires the animator's cancel and end callbacks, which already zero and hide
        // the ring; setProgress(0) also covers the case where no run was ever started.
        if (animator != null)
            animator.cancel();
        setProgress(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (showProgress) {
            int viewWidth = getWidth();
            int viewHeight = getHeight();
            // Example: a 200x100 view gives progressWidth 10, radius 50 - 10 = 40 and bgRadius 50,
            // so the arc's stroke, 35 to 45 from the center, stays inside the disc.
            progressWidth = viewWidth / 20;

            LogUtils.i(TAG, "==touchModeSlide===progressWidth=" + progressWidth);
            float radius = Math.min(viewWidth, viewHeight) / 2f - progressWidth; // 减去 progressWidth
            float bgRadius = Math.min(viewWidth, viewHeight) / 2f;  // 背景半径为视图尺寸较小的一半
            float centerX = viewWidth / 2f;
            float centerY = viewHeight / 2f;
            RectF oval = new RectF(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

            RectF oval1 = new RectF(centerX - bgRadius, centerY - bgRadius, centerX + bgRadius, centerY + bgRadius);
            // 绘制背景
            canvas.drawOval(oval1, backgroundPaint);

            // 计算进度角度
            float sweepAngle = (progress / maxProgress) * 360;

            progressPaint.setStrokeWidth(progressWidth); // 设置进度条宽度
            // 绘制进度弧
            LogUtils.i(TAG, "==touchModeSlide===sweepAngle=" + sweepAngle+" progress="+progress);
            // Angles run clockwise from the 3 o'clock position, so -135 starts at upper left;
            // progress 25 of 100 gives a 90-degree sweep ending at upper right (-45).
            canvas.drawArc(oval, -135, sweepAngle, false, progressPaint);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
        invalidate();  // 刷新页面，告诉系统重绘
    }

    public void setShowProgress(boolean show) {
        this.showProgress = show;
        invalidate();  // 刷新页面，告诉系统重绘
    }

    public void startAnimation(long duration) {
        // If a previous run is still going, cancelling it fires its callbacks and hides the ring,
        // so a setShowProgress(true) made before this call is undone.
        if (animator != null) animator.cancel();
        // Integer values, so progress moves in whole steps from 0 to 100.
        animator = ValueAnimator.ofInt(0, maxProgress);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                LogUtils.i(TAG, "==touchModeSlide===animation.getAnimatedValue()=" + animation.getAnimatedValue());
                setProgress((int) animation.getAnimatedValue());
            }
        });
        // Both endings reset progress and hide the ring, so a finished run leaves nothing drawn.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                super.onAnimationCancel(animation);
                setProgress(0);
                setShowProgress(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                setProgress(0);
                setShowProgress(false);
            }
        });
        animator.start();
    }
}
