/*
 * Loading overlay for a game detail screen: it inflates layout_detail_load, wires a throttled back
 * icon that finishes the host activity, and installs a skeleton placeholder built from
 * game_detail_skeleton into the nested HMEmptyLayout. Callers report state through startLoading,
 * onOk and onNg, which forward to the empty layout. onOk also hides this overlay, while onNg,
 * unlike in DetailLoadCommonLayout, leaves its visibility as it is.
 */
package com.a3733.gamebox.widget;

import callback.ResultCallback;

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

import com.a3733.cwbgamebox.widget.SkeletonLoadLayout;
import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import listener.RetryListener;

import app.util2.ActivityUtils;
import app.util2.AppUtils;
import app.util2.DensityUtil;

@SuppressLint("CheckResult")
public class DetailLoadLayout extends BaseView {
    
    public Activity activity;
    public HMEmptyLayout emptyLayout;

    public DetailLoadLayout(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public DetailLoadLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public DetailLoadLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_detail_load;
    }

    public final void initView(@NonNull Context context) {
        // The view must be created with an Activity context, or this cast throws
        // ClassCastException.
        activity = (Activity) context;
        // Kept local because no later method touches the back icon.
        ImageView backIcon = findViewById(R.id.ivBack);
        emptyLayout = findViewById(R.id.emptyLayout);
        AppUtils.setTopMargin(backIcon, DensityUtil.getStatusBarHeight(getResources()));

        // Only the first click in each 1000 ms window goes through, so repeated taps call finish
        // at most once per second.
        RxView.clicks(backIcon)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClicked);

        // The callback is given a view from the skeleton layout and offsets its llTitle row by the
        // status bar height, the same offset used for the back icon.
        SkeletonLoadLayout skeletonProgressLayout = new SkeletonLoadLayout(activity, R.layout.game_detail_skeleton,
                new ResultCallback<View>() {
                    @Override
                    public void onResult(@Nullable View view) {
                        View llTopView = view.findViewById(R.id.llTitle);
                        AppUtils.setTopMargin(llTopView, DensityUtil.getStatusBarHeight(getResources()));
                    }
                });

        // Registers the skeleton with the empty layout; when and how it is shown is decided by
        // HMEmptyLayout.
        emptyLayout.setSkeletonProgressView2(skeletonProgressLayout);
    }

    private void onBackClicked(Object o) throws Exception {
        if (!ActivityUtils.isActivityInvalid(activity)) {
            activity.finish();
        }
    }

    public void startLoading(boolean isRefreshing) {
        emptyLayout.startLoading(isRefreshing);
    }

    public void onOk() {
        emptyLayout.onOk();
        // Hides the overlay after success; it stays hidden until the caller makes it visible
        // again.
        setVisibility(GONE);
    }

    /**
     * Visibility is not changed here, so after an earlier onOk the caller must show this view
     * itself for the error to be seen.
     */
    public void onNg(boolean isRetryOpen, String txt) {
        emptyLayout.onNg(isRetryOpen, txt);
    }

    public void setErrorIcon(int resId) {
        emptyLayout.setErrorIcon(resId);
    }

    public void setErrorText(String errorText) {
        emptyLayout.setErrorText(errorText);
    }

    public void setOnRetryListener(RetryListener listener) {
        emptyLayout.setOnRetryListener(listener);
    }

}
