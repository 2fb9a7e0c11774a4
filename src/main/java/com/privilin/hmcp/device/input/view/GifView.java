/*
 * Shows a GIF decoded from a raw resource with android.graphics.Movie, scaled down to fit the
 * layout constraints and centred in the view. onMeasure picks the scale and fitted size, and
 * onLayout turns that size into centring offsets. onDraw renders the frame at
 * currentAnimationTime. While playing, each draw advances that time from the uptime clock and
 * posts another redraw, but only while the visibility callbacks report the view as visible. The
 * view starts paused; play and pause switch this loop on and off.
 */
package com.privilin.hmcp.device.input.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.os.SystemClock;
import android.view.View;

import androidx.annotation.NonNull;

import com.privilin.hmcp.business.ResourceManager;

public class GifView extends View {
    private static final int DEFAULT_MOVIE_VIEW_DURATION = 1000;

    /**
     * Position within the movie in milliseconds; pause keeps it so that play can resume from the
     * same frame.
     */
    private int currentAnimationTime = 0;
    private float movieLeft;
    /**
     * Set in onMeasure and never above 1, so the movie is only ever shrunk, never enlarged.
     */
    private float movieScale;
    private float movieTop;
    /**
     * Uptime at which position 0 would have been shown; 0 means it is not yet set.
     */
    private long movieStart = 0L;
    private Movie movie;

    private boolean isVisible = true;
    private boolean isPaused = true;
    private int movieMeasuredMovieWidth = 0;
    private int movieMeasuredMovieHeight = 0;

    public GifView(Context context) {
        super(context);
    }

    public GifView(Context context, int resourceId) {
        super(context);
        // With -1, movie stays null, so the view draws nothing and measures to its suggested
        // minimum size.
        if (resourceId != -1) {
            // 获取原始Gif动画资源
            java.io.InputStream is = ResourceManager.getInstance().getResources().openRawResource(resourceId);
            // 解码为Movie动画数据
            movie = Movie.decodeStream(is);
        }
    }

    /**
     * Needs a non-null movie. The canvas is scaled first, so offsets in view pixels are divided by
     * the scale. For example, movieLeft 50 at scale 0.5 becomes 100 movie units, which the canvas
     * maps back to 50.
     */
    private void drawMovieFrame(Canvas canvas) {

        movie.setTime(currentAnimationTime);

        canvas.save();
        canvas.scale(movieScale, movieScale);

        movie.draw(canvas, movieLeft / movieScale, movieTop / movieScale);
        canvas.restore();

    }

    /**
     * Calls {@link #postInvalidateOnAnimation()} while the view is visible.
     */
    public void invalidateView() {
        if (isVisible) {
            this.postInvalidateOnAnimation();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (movie != null) {
            // When paused, the same frame is redrawn and no further redraw is scheduled, which
            // stops the loop.
            if (!isPaused) {
                updateAnimationTime();
                drawMovieFrame(canvas);
                invalidateView();
            } else {
                drawMovieFrame(canvas);
            }
        }
    }

    /**
     * Invoked before it is drawn. This is where we calculate movieLeft and
     * movieTop.
     */
    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);

        // Uses the fitted size from onMeasure; for example, a 200-pixel-wide movie in a
        // 300-pixel-wide view gets movieLeft 50.
        movieLeft = (getWidth() - movieMeasuredMovieWidth) / 2f;
        movieTop = (getHeight() - movieMeasuredMovieHeight) / 2f;

        isVisible = getVisibility() == VISIBLE;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measureMovieWidth, measureMovieHeight;
        if (movie != null) {
            int movieWidth = movie.width(); // gif动画的宽度
            int movieHeight = movie.height(); // gif动画的高度

            /*下面使用到了getMode 和 getSize函数，这个两个函数可以轻松的
             *帮助我们处理基于运行时 layout约束的自定义空间计算
             */
            // 获取测量模式
            float scaleW, scaleH;
            int mode = MeasureSpec.getMode(widthMeasureSpec); // 宽度的测量模式
            if (mode != MeasureSpec.UNSPECIFIED) { // 非未指定
                int maximumWidth = MeasureSpec.getSize(widthMeasureSpec); // 最大宽度
                if (movieWidth > maximumWidth) { // gif实际宽度大于最大宽度
                    scaleW = movieWidth / (float)maximumWidth; // 计算宽度比例
                } else {
                    scaleW = 1.f;
                }
            } else {
                scaleW = 1.f;
            }
            mode = MeasureSpec.getMode(heightMeasureSpec);
            if (mode != MeasureSpec.UNSPECIFIED) {
                int maximumHeight = MeasureSpec.getSize(heightMeasureSpec);
                if (movieHeight > maximumHeight) {
                    scaleH = movieHeight / (float)maximumHeight; // 计算高度比例
                } else {
                    scaleH = 1.f;
                }
            } else {
                scaleH = 1.f;
            }

            // 按照比例对宽度和高度重新设置
            movieScale = 1.f / Math.max(scaleW, scaleH); // 缩放比例
            measureMovieWidth = (int)(movieWidth * movieScale); // 实际展示宽度
            movieMeasuredMovieWidth = measureMovieWidth;
            measureMovieHeight = (int)(movieHeight * movieScale);
            movieMeasuredMovieHeight = measureMovieHeight;
        } else {
            /* No movie set, just set minimum available size.
             */
            measureMovieWidth = getSuggestedMinimumWidth();
            measureMovieHeight = getSuggestedMinimumHeight();
        }
        setMeasuredDimension(measureMovieWidth, measureMovieHeight);
    }

    @TargetApi(16)
    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        isVisible = (screenState == SCREEN_STATE_ON);
        invalidateView();
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        isVisible = (visibility == VISIBLE);
        invalidateView();
    }

    @Override
    public void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        isVisible = (visibility == VISIBLE);
        invalidateView();
    }

    public void pause() {
        if (!isPaused) {
            isPaused = true;
            invalidate();
        }
    }

    public void play() {
        if (isPaused) {
            isPaused = false;
            // Back-dates the start by the stored position so the animation continues where it
            // paused instead of jumping.
            movieStart = SystemClock.uptimeMillis() - currentAnimationTime;
            invalidate();
        }
    }

    /**
     * Dereferences movie, so it needs one to be decoded; onDraw calls it only while playing.
     */
    public void updateAnimationTime() {
        long now = android.os.SystemClock.uptimeMillis();
        // 尚未设置开始时间时，以当前时间作为动画开始时间
        if (movieStart == 0) { // property undefined
            movieStart = now;
        }
        // gif动画持续时间，*达到无限循环*
        int duraction = movie.duration();
        // A zero duration would make the modulo below throw an ArithmeticException, so one second
        // is used instead.
        if (duraction == 0) {
            duraction = DEFAULT_MOVIE_VIEW_DURATION;
        }
        // The modulo loops the animation: with movieStart 5000, now 7300 and duration 1000, the
        // position is 300.
        currentAnimationTime = (int)((now - movieStart) % duraction); // 动画展示时间点
    }

}
