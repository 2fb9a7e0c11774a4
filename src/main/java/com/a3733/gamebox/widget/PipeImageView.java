/*
 * An ImageView that reveals itself as a circle growing from a chosen point while fading in.
 * setPosition stores the centre and computes maxRadius, the distance to the farthest corner, so it
 * has to run after layout and before start. start then animates radius from 0 to maxRadius, and
 * draw clips to that circle until radius reaches maxRadius. A listener is told when the animation
 * starts and ends, and startInFirstTime limits the reveal to one run per instance.
 */
package com.a3733.gamebox.widget;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.a3733.gamebox.R;

import app.util2.DensityUtil;

/**
 * 以圆形从指定中心扩散的方式逐渐显示内容的ImageView
 */

public class PipeImageView extends AppCompatImageView {

    /**
     * Driven by the animator; draw compares it with maxRadius to decide whether to clip.
     */
    public float radius; //圆的半径
    public float posX; //扩散中心x
    public float posY; //扩散中心y
    /**
     * Stays 0 until setPosition runs, and in that case radius >= maxRadius holds, so draw skips
     * clipping.
     */
    public float maxRadius; //能完全覆盖整个ImageView的半径
    public long duration = 500; //默认500ms

    /**
     * 0 means no overlay; any other colour is painted over the image inside the same clip.
     */
    public int topLayerColor;
    public int primaryColor;
    public ValueAnimator animator;
    public Path clipPath;
    /**
     * Set by startInFirstTime, so later calls to it do nothing.
     */
    public boolean started;

    public PipeImageView(Context context) {
        this(context, null);
    }

    public PipeImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        clipPath = new Path();
        primaryColor = getResources().getColor(R.color.colorPrimary);

    }

    @Override
    public void draw(Canvas canvas) {
        // The primary colour fills the whole canvas first, so the area outside the circle shows
        // that colour.
        canvas.drawColor(primaryColor);
        if (radius >= maxRadius) {
            // 圆已覆盖整个视图，无需裁剪，直接绘制
            super.draw(canvas);
            if (topLayerColor != 0) {
                canvas.drawColor(topLayerColor);
            }
        } else {
            clipPath.reset();
            // save and restore bracket the clip so that it does not affect later drawing on this
            // canvas.
            canvas.save(); // 保存canvas当前状态
            clipPath.addCircle(posX, posY, radius, Path.Direction.CCW);
            canvas.clipPath(clipPath);
            super.draw(canvas);

            if (topLayerColor != 0) {
                canvas.drawColor(topLayerColor);
            }
            canvas.restore(); // 恢复裁剪前的状态
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setPosition(float x, float y) {
        posX = x; posY = y;
        // Before layout these are 0, so every corner collapses to (0, 0).
        int w = getWidth();
        int h = getHeight();
        PointF pointF = new PointF(posX, posY);
        PointF point;
        // 取离扩散中心最远的角
        if (posY > h / 2) {
            point = posX > w / 2 ? new PointF(0, 0) : new PointF(w, 0);
        } else {
            point = posX > w / 2 ? new PointF(0, h) : new PointF(w, h);
        }

        maxRadius = DensityUtil.distance(pointF, point);
    }

    public void setPosition(View clickView) {
        // 以此view中心相对于本视图的坐标作为扩散中心
        int[] locations = new int[2];
        clickView.getLocationOnScreen(locations);
        int[] selfLocations = new int[2];
        getLocationOnScreen(selfLocations);
        // Subtracting the two screen positions gives the clicked view's centre in this view's
        // coordinates.
        int x = locations[0] - selfLocations[0] + clickView.getWidth() / 2;
        int y = locations[1] - selfLocations[1] + clickView.getHeight() / 2;
        setPosition(x, y);
    }

    public void setTopLayer(int topLayer) {
        this.topLayerColor = topLayer;
        invalidate();
    }

    public void start() {
        // A running animation is not restarted; the field is cleared again in onAnimationEnd.
        if (animator != null) return;

        radius = 0f; //从零开始扩散
        // maxRadius is read once here, so a later setPosition does not change a running animation.
        animator = ValueAnimator.ofFloat(0, maxRadius);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (float) animation.getAnimatedValue();
                // Alpha rises with the radius, from 0 at the start to 1 when the circle covers the
                // view.
                PipeImageView.this.setAlpha(radius / maxRadius);
                invalidate();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) listener.onAnimationEnd2();
                // Clearing the animator lets start run again.
                animator = null;
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        animator.start();
        if (listener != null) listener.onAnimationStart2();
    }

    public void startInFirstTime() {
        if (started) return;
        started = true;
        start();
    }

    public OnAnimationListener listener;

    public void setOnAnimationListener(OnAnimationListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks from start: onAnimationStart2 right after the animator starts, and onAnimationEnd2
     * when it finishes.
     */
    public interface OnAnimationListener {
        void onAnimationEnd2();
        void onAnimationStart2();
    }

}
