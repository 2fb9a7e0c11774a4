/*
 * Full-screen loading and error overlay for a detail screen: it inflates layout_detail_load,
 * forwards loading, success and failure states to the nested HMEmptyLayout, and offers a back icon
 * that finishes the hosting activity. Each constructor runs initView right after the BaseView
 * super constructor, and initView casts the context to Activity. onOk hides the whole overlay and
 * onNg shows it again, so callers drive its visibility through these two calls.
 */
package com.a3733.gamebox.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.melsavio.libraries.widget.BaseView;
import cn.melsavio.libraries.widget.HMEmptyLayout;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import listener.RetryListener;

import app.util2.ActivityUtils;
import app.util2.AppUtils;
import app.util2.DensityUtil;

@SuppressLint("CheckResult")
public class DetailLoadCommonLayout extends BaseView {

    public Activity activity;
    public View contentView2;
    public ImageView backIcon;
    public HMEmptyLayout emptyLayout;

    public DetailLoadCommonLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DetailLoadCommonLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailLoadCommonLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_detail_load;
    }

    public final void initView(@NonNull Context context) {
        // The cast throws ClassCastException if the view is built with a context that is not an
        // Activity, such as the application context.
        activity = (Activity) context;
        contentView2 = findViewById(R.id.flContent);
        backIcon = findViewById(R.id.ivBack);
        emptyLayout = findViewById(R.id.emptyLayout);
        // Moves the back icon down by the status bar height in pixels.
        AppUtils.setTopMargin(backIcon, DensityUtil.getStatusBarHeight(getResources()));

        // throttleFirst keeps the first click in each 1000 ms window and drops the rest, so a
        // quick double tap calls finish only once.
        RxView.clicks(backIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked);
    }

    private void onBackClicked(Object o) throws Exception {
        // Skips finish when ActivityUtils reports the activity as invalid.
        if (!ActivityUtils.isActivityInvalid(activity)) {
            activity.finish();
        }
    }

    @Override
    public void setBackgroundResource(int resId) {
        // contentView2 is null until initView assigns it, and also if flContent is not in the
        // layout; in either case the background falls back to this whole view.
        if (contentView2 != null) {
            contentView2.setBackgroundResource(resId);
        } else {
            super.setBackgroundResource(resId);
        }
    }

    public void startLoading(boolean isRefreshing) {
        emptyLayout.startLoading(isRefreshing);
    }

    /**
     * The overlay stays gone until a later onNg makes it visible again.
     */
    public void onOk() {
        emptyLayout.onOk();
        setVisibility(GONE);
    }

    /**
     * Shows the overlay before the error, which undoes an earlier onOk; isRetryOpen and txt are
     * passed to the empty layout unchanged.
     */
    public void onNg(boolean isRetryOpen, String txt) {
        setVisibility(VISIBLE);
        emptyLayout.onNg(isRetryOpen, txt);
    }

    public void setBackIcon(int resId) {
        // Guards against a layout without ivBack, where findViewById returned null.
        if (backIcon != null) {
            backIcon.setImageResource(resId);
        }
    }

    public void setErrorIcon(int resId) {
        emptyLayout.setErrorIcon(resId);
    }

    public void setErrorText(String errorText) {
        emptyLayout.setErrorText(errorText);
    }

    public void setErrorTextNoBack(String txt) {
        emptyLayout.setErrorTextNoBack(txt);
    }

    public void setEmptyTextNoBack(String txt) {
        emptyLayout.setEmptyTextNoBack(txt);
    }

    public void setOnRetryListener(RetryListener listener) {
        emptyLayout.setOnRetryListener(listener);
    }

    public void setOnEmptyViewListener(HMEmptyLayout.EmptyViewListener listener) {
        emptyLayout.setOnEmptyViewListener(listener);
    }

}
