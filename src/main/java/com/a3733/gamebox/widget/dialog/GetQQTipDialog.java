/*
 * Shows a simple tip dialog with a single close button. The button text and color can be changed
 * through chainable setters. A tap notifies the optional listener with the button and then closes
 * the dialog. The binding of btnClose happens in the constructor, so the setters may be called as
 * soon as the object exists.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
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

/**
 * Chainable setters return this so a caller can configure and show the dialog in one expression.
 */
public class GetQQTipDialog extends Dialog {
    @BindView(R.id.btnClose)
    TextView btnClose;

    public OnButtonClickListener buttonClickListener;

    public GetQQTipDialog setOnButtonClickListener(OnButtonClickListener buttonClickListener) {
        this.buttonClickListener = buttonClickListener;
        return this;
    }

    public GetQQTipDialog setButtonTextColor(int color) {
        // Relies on btnClose having been bound in the constructor.
        btnClose.setTextColor(color);
        return this;
    }

    public GetQQTipDialog setButtonText(String text) {
        btnClose.setText(text);
        return this;
    }

    public GetQQTipDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        View view = View.inflate(context, R.layout.dialog_get_qq_tip, null);
        setContentView(view);
        ButterKnife.bind(this, view);

        // throttleFirst keeps only the first tap in each 500 ms window, so the listener fires once
        // for a quick double tap.
        RxView.clicks(btnClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The listener is optional and runs before dismiss, so it still sees the
                        // dialog open.
                        if (buttonClickListener != null) {
                            buttonClickListener.onButtonClick(btnClose);
                        }
                        dismiss();
                    }
                });
    }

    public interface OnButtonClickListener {
        void onButtonClick(View viewClose);
    }
}
