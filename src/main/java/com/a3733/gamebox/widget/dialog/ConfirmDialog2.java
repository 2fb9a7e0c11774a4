/*
 * Confirmation dialog with content text and cancel and confirm buttons. Its width is 85% of the
 * screen width, and the back key or a touch outside cancels it. A click that passes the fast-click
 * check dismisses the dialog and then calls onCancel or onConfirm on the optional callback.
 * Content can be plain text or HTML. setContentView(View) replaces only the inner container's
 * children.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.FastClickUtil;

public class ConfirmDialog2 extends Dialog {

    public Activity activity;

    @BindView(R.id.tvContent)
    TextView tvContent;
    @BindView(R.id.btnCancel)
    TextView tvCancel;
    @BindView(R.id.btnConfirm)
    TextView tvConfirm;

    @BindView(R.id.llContainer)
    LinearLayout llContainer;

    public OnConfirmCallback callback;

    public ConfirmDialog2(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.dialog_confirm2);

        Window window = getWindow();
        window.setBackgroundDrawableResource(R.color.transparent);

        setCanceledOnTouchOutside(true);

        // Width comes from the activity's display metrics: a 1080 px screen gives (int)(918.0) =
        // 918 px, with the cast dropping any fraction.
        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        window.getAttributes().width = (int) (dm.widthPixels * 0.85);

        // Views are looked up in the content set above, so binding must follow setContentView.
        ButterKnife.bind(this, this);

        setCancelable(true);
    }

    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.btnCancel, R.id.btnConfirm})
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Too-fast clicks are tracked but change nothing.
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        int id = view.getId();
        // A back-key or outside-touch cancel does not come through here, so only this button calls
        // onCancel in this code.
        if (id == R.id.btnCancel) {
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

    public ConfirmDialog2 setCancelText(CharSequence text) {
        tvCancel.setText(text);
        return this;
    }

    public ConfirmDialog2 setConfirmText(CharSequence text) {
        tvConfirm.setText(text);
        return this;
    }

    public ConfirmDialog2 setContent(CharSequence text) {
        if (tvContent != null) {
            tvContent.setText(text);
        }
        return this;
    }

    /**
     * Renders the string through Html.fromHtml; as with setContent, nothing happens if the view is
     * unbound.
     */
    public ConfirmDialog2 setContentHtml(String html) {
        if (tvContent != null) {
            tvContent.setText(Html.fromHtml(html));
        }
        return this;
    }

    /**
     * Overrides only the View overload, so the constructor's layout-id call still sets the whole
     * layout.
     */
    @Override
    public void setContentView(View view) {
        llContainer.removeAllViews();
        llContainer.addView(view);
    }

    public void setOnClickCallback(OnConfirmCallback callback) {
        this.callback = callback;
    }

    /**
     * Callback for this dialog's two buttons; it is a separate type from ConfirmDialog's interface
     * of the same name.
     */
    public interface OnConfirmCallback {
        void onCancel();

        void onConfirm();
    }
}
