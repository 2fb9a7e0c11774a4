/*
 * Shows an untitled, non-cancelable dialog with two buttons and reports which one was tapped. The
 * constructor inflates the layout, lets ButterKnife fill tvCancel and tvSure, then attaches the
 * click streams, so binding must come before initClickListeners. Each tap passes true (tvSure) or
 * false (tvCancel) to the optional BindPhoneListener and then dismisses the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class WxLoginUnBindPhoneDialog extends Dialog {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;

    public BindPhoneListener mListener;

    public WxLoginUnBindPhoneDialog(@NonNull Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = View.inflate(activity, R.layout.dialog_wx_login_un_bind_phone, null);
        setContentView(view);
        // The back key and outside touches cannot close the dialog, so the two buttons are the
        // only way out.
        setCancelable(false);

        // This must run first, because initClickListeners reads tvCancel and tvSure and they are
        // null until bound.
        ButterKnife.bind(this, view);

        initClickListeners();
    }

    public final void initClickListeners() {
        // throttleFirst lets through the first tap and drops later ones for 1000 ms. For taps at 0
        // ms and 400 ms, onChoice runs once.
        RxView.clicks(tvCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // With no listener set, the tap still dismisses the dialog.
                        if (null != mListener) {
                            mListener.onChoice(false);
                        }
                        dismiss();
                    }
                });
        RxView.clicks(tvSure)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (null != mListener) {
                            mListener.onChoice(true);
                        }
                        dismiss();
                    }
                });

    }

    /**
     * The listener is read at tap time, so it can be set before or after show(). The method
     * returns this so calls can be chained.
     */
    public WxLoginUnBindPhoneDialog setOnBindPhoneListener(BindPhoneListener mListener) {
        this.mListener = mListener;
        return this;
    }

    public interface BindPhoneListener {
        void onChoice(boolean isBind);
    }
}
