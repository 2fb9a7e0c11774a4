/*
 * Confirmation dialog with a title, content, cancel and confirm buttons and a close icon. It is
 * sized to the screen width minus 40 dp and can be cancelled by the back key or a touch outside.
 * Cancel and the close icon report onCancel, confirm reports onConfirm, each after the dialog is
 * dismissed. Text setters return this for chaining. setContentView(View) is overridden to fill the
 * inner container instead of replacing the whole content.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import screen.ScreenUtil;
import app.util2.DensityUtil;
import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.FastClickUtil;

public class ConfirmDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnCancel)
    TextView tvCancel;
    @BindView(R.id.btnConfirm)
    TextView tvConfirm;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;
    @BindView(R.id.btnLayout)
    LinearLayout btnLayout;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    /**
     * Optional; when it is null, clicks only dismiss the dialog.
     */
    public OnConfirmCallback callback;

    public ConfirmDialog(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        // The layout-id overload is not overridden here, so it sets the full dialog layout; the
        // overridden View overload would need llContainer bound already.
        setContentView(R.layout.dialog_confirm);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        setCanceledOnTouchOutside(true);

        // Sets the width through the attributes object, e.g. a 1080 px screen at density 3 gives
        // 1080 - 120 = 960 px.
        window.getAttributes().width = ScreenUtil.getScreenWidth() - DensityUtil.dpToPx(40.0F);

        // Binding against the dialog itself looks the views up in its window content, which
        // setContentView has already filled.
        ButterKnife.bind(this, this);

        setCancelable(true);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btnCancel, R.id.btnConfirm, R.id.ivClose})
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // In this code onCancel comes only from these two views. A back-key or outside-touch
        // cancel does not pass through here.
        if (id == R.id.btnCancel || id == R.id.ivClose) {
            // Dismissal happens before the callback, so a callback sees the dialog already closed.
            dismiss();
            if (callback != null)
                callback.onCancel();
        } else if (id == R.id.btnConfirm) {
            dismiss();
            if (callback != null)
                callback.onConfirm();
        }

        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    public ConfirmDialog setCancelText(CharSequence text) {
        tvCancel.setText(text);
        return this;
    }

    public ConfirmDialog setConfirmText(CharSequence text) {
        tvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog setContent(CharSequence text) {
        // The null checks make these setters no-ops when the view is not bound.
        if (tvContent != null) {
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * Replaces only llContainer's children, keeping the title and buttons. llContainer must
     * already be bound, which the constructor ensures.
     */
    @Override
    public void setContentView(View view) {
        llContainer.removeAllViews();
        llContainer.addView(view);
    }

    public void setOnClickCallback(OnConfirmCallback callback) {
        this.callback = callback;
    }

    public ConfirmDialog setTitleText(CharSequence text) {
        if (tvTitle != null) {
            tvTitle.setText(text);
        }
        return this;
    }

    public void showCloseIcon(boolean show) {
        ivClose.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * With cancel hidden, the button row gets 70 dp side padding instead of 20 dp. The 18 dp top
     * and 24 dp bottom stay the same.
     */
    public void showTvCancel(boolean show) {
        tvCancel.setVisibility(show ? View.VISIBLE : View.GONE);

        if (show) {
            btnLayout.setPadding(DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(18.0F), DensityUtil.dpToPx(20.0F), DensityUtil.dpToPx(24.0F));
        } else {
            btnLayout.setPadding(DensityUtil.dpToPx(70.0F), DensityUtil.dpToPx(18.0F), DensityUtil.dpToPx(70.0F), DensityUtil.dpToPx(24.0F));
        }
    }

    public interface OnConfirmCallback {
        void onCancel();

        void onConfirm();
    }
}
