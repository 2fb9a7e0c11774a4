/*
 * Offers a choice between a normal send-code action and a voice-code action, plus a close icon, in
 * a 300dp-wide dialog that back press and outside taps cannot close. The constructor inflates and
 * binds the three views, then subscribes a click stream to each one. Each stream passes at most
 * one tap per second, calls one listener method and dismisses. The listener is set after
 * construction through the chained setter and may stay null, in which case each tap only closes
 * the dialog.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.DensityUtil;
import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class VoiceCodeDialog extends Dialog {
    @BindView(R.id.btnSendCode)
    TextView btnSendCode;
    @BindView(R.id.btnVoiceCode)
    TextView btnVoiceCode;
    @BindView(R.id.ivClose)
    ImageView ivClose;

    public VoiceCodeDialog(@NonNull Context context) {
        super(context);
        // With cancel disabled, the close icon is the way out, and it also reports cancel to the
        // listener.
        setCancelable(false);
        // Requested before setContentView, because Android requires window features to be set
        // before content.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        View contentView = View.inflate(context, R.layout.dialog_voice_code, null);
        setContentView(contentView, new ViewGroup.LayoutParams(DensityUtil.dpToPx(300.0F), ViewGroup.LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, contentView);

        // throttleFirst lets the first tap through and drops others for the next 1000 ms, so a
        // double tap cannot call the listener twice.
        RxView.clicks(ivClose)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(listener != null) {
                            listener.cancel();
                        }
                        dismiss();
                    }
                });

        RxView.clicks(btnSendCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(listener != null) {
                            listener.onSendCodeRequested();
                        }
                        dismiss();
                    }
                });

        RxView.clicks(btnVoiceCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(listener != null) {
                            listener.onVoiceCodeRequested();
                        }
                        dismiss();
                    }
                });
    }

    /**
     * Read at tap time, so a listener set after construction still receives later taps.
     */
    public VoiceCodeListener listener;

    public VoiceCodeDialog setOnVoiceCodeDialogListener(VoiceCodeListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Each method matches one control: send code, voice code, and cancel for the close icon.
     */
    public interface VoiceCodeListener {
		void onSendCodeRequested();
        void onVoiceCodeRequested();
        void cancel();
    }
}
