/*
 * Shows a non-cancelable, centered notice about gold coins, with text and an optional tip filled
 * in by the caller. ButterKnife fills the view fields and wires the commit button to onClick
 * through the generated binding class, which closes the dialog. Calling showSvipOpen reveals a
 * second button that closes the dialog only when a user is logged in.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.UserManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import app.util2.DensityUtil;
import app.util2.FastClickUtil;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * A fixed-width notice dialog whose view fields are filled by ButterKnife.bind in the constructor,
 * so they are set before any setter can be called.
 */
public class GetGoldCoinsDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.tvMsg)
    TextView tvMsg;
    @BindView(R.id.btnCommit)
    TextView btnCommit;
    @BindView(R.id.tvTip)
    TextView tvTip;
    @BindView(R.id.btnSvip)
    TextView btnSvip;

    /**
     * The content view must be set before ButterKnife.bind, because the binding looks views up
     * inside that inflated layout.
     */
    public GetGoldCoinsDialog(@NonNull Activity activity) {
        super(activity);

        this.activity = activity;

        // Must run before setContentView; Android rejects window feature requests once content has
        // been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialog = View.inflate(activity, R.layout.dialog_get_gold_coins, null);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        setContentView(dialog);
        ButterKnife.bind(this, dialog);

        // With cancel disabled, neither Back nor an outside tap closes the dialog; only the commit
        // button or the SVIP button path does.
        setCancelable(false);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width leaves a 70dp margin overall: on a 1080px-wide screen at density 3, 70dp is
        // 210px, so the dialog is 870px wide.
        lp.width = activity.getResources().getDisplayMetrics().widthPixels - DensityUtil.dpToPx(70.0F);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().setAttributes(lp);
    }

    public void setBgColor(int resId) {
    }

    public void setMsg(CharSequence msg) {
        if (tvMsg != null) {
            tvMsg.setText(msg);
        }
    }

    public void setTip(String tip) {
        if (tvTip != null) {
            tvTip.setText(tip);
            // An empty or null tip hides the tip view entirely, so no blank row is left in the
            // layout.
            tvTip.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
        }
    }

    @OnClick(R.id.btnCommit)
    @SensorsDataInstrumented
    public void onClick(View view) {
        // A click that counts as too fast is ignored, but it is still passed to the analytics
        // tracker before returning.
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
            return;
        }
        switch (view.getId()) {
            case R.id.btnCommit:
                dismiss();
                break;
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Each call adds a new click subscription to the same button; a second tap within 500 ms of
     * the last accepted one is dropped by throttleFirst.
     */
    public void showSvipOpen() {
        if (btnSvip != null) {
            btnSvip.setVisibility(View.VISIBLE);
            RxView.clicks(btnSvip)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // A logged-out user's tap leaves the dialog open.
                            if (!UserManager.getInstance().isLoggedIn()) {
                                return;
                            }

                            dismiss();
                        }
                    });
        }
    }

}
