/*
 * Launch loader that shows a game's icon and name with a progress bar driven by a three-second
 * CountDownTimer ticking every 50 ms. Elapsed time maps to 0 to 99 percent and is pushed to the
 * bar, the text and an optional ProgressListener; only onFinish signals completion. Every start
 * cancels and rebuilds the timer, and hide and detaching from the window cancel it too, so no
 * callbacks outlive the view.
 */
package com.a3733.lib_solvevia.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.lb_solvevia.R;
import com.a3733.lib_solvevia.bean.GameInfo;

import image.ImageLoader;

/**
 * hmy 启动页loading
 */
public class LoadingView extends FrameLayout {

    public View rootView;
    public ImageView iconView;
    public TextView nameView;
    public ProgressBar progressBar;
    public TextView loadingText;
    public CountDownTimer countDownTimer;

    public final int countDownMillis = 3000; // 3 S
    /**
     * Becomes true at the first tick rather than at start, and false on finish or cancel;
     * isCountDown reports it.
     */
    public boolean counting = false;



    public LoadingView(@NonNull Context context) {
        super(context);
        initViews();
    }


    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public LoadingView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * Null-safe, so calling hide or detaching before any start only clears the flag.
     */
    public void cancelCountDown() {
        counting = false;
        if (null != countDownTimer) {
            countDownTimer.cancel();
        }
    }

    public final void initViews() {
        // With attachToRoot true, the layout's children are added to this view and rootView is
        // this view itself.
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.view_hmy_loading, this, true);
        iconView = rootView.findViewById(R.id.ivIcon);
        nameView = rootView.findViewById(R.id.tvName);
        progressBar = rootView.findViewById(R.id.progress);
        loadingText = rootView.findViewById(R.id.tvLoading);
    }


    // 开始倒计时
    public final void startCountDown(ProgressListener progressListener) {
        // Cancel first so a restart never runs two timers.
        cancelCountDown();
        progressBar.setProgress(0);
        loadingText.setText("游戏启动中0%");
        // The timer is rebuilt on each call so its callbacks use the current listener.
        countDownTimer = null;
        if (null == countDownTimer) {
            countDownTimer = new CountDownTimer(countDownMillis, 50) {
                @Override
                public void onTick(long millisUntilFinished) {
                    counting = true;
                    // 计算倒计时的进度
                    int progress = (int) (((countDownMillis - millisUntilFinished) * 100) / countDownMillis);
                    // Held at 99 so no tick ever shows 100 percent; completion comes only through
                    // onFinish.
                    if (progress >= 99){
                        progress = 99;
                    }
                    // 更新进度条和文本
                    if (null != progressBar) {
                        progressBar.setProgress(progress); // 设置进度条的进度
                    }
                    if (null != loadingText) {
                        loadingText.setText(String.format("游戏启动中%s", progress + "%"));
                    }
                    if (null != progressListener) {
                        progressListener.onProgress(progress);
                    }
                }

                @Override
                public void onFinish() {
                    counting = false;
                    if (null != progressListener) {
                        progressListener.onFinish();
                    }
                }
            };
        }
        countDownTimer.start();
    }

    public void hide() {
        cancelCountDown();
        setVisibility(GONE);
        // Resetting the bar and text here means the next showLoading starts visually from 0
        // percent.
        progressBar.setProgress(0);
        loadingText.setText("游戏启动中0%");
    }

    public boolean isCountDown() {
        return counting;
    }

    @Override
    public void onDetachedFromWindow() {
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public void showLoading(GameInfo info, ProgressListener progressListener) {
        setVisibility(VISIBLE);
        // The context is cast to Activity, so this view must be created from an Activity context,
        // and info must not be null.
        ImageLoader.showRoundedUrl((Activity) getContext(), info.getIcon(), iconView, 16f, 0);
        nameView.setText(info.getName());
        startCountDown(progressListener);
    }

    public interface ProgressListener {

        void onProgress(int progress);

        void onFinish();
    }

}
