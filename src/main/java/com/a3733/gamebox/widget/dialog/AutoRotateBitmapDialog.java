/*
 * A titleless yes/no dialog with a transparent window background that the back key cannot close.
 * Each of the two buttons reports its choice to the optional RotateListener and then dismisses.
 * Clicks are throttled to the first one per 500 ms, so a double tap cannot report twice. The
 * listener is read at click time, so it may be set after construction through the chainable
 * setter.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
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
 * 自动旋转图片调整对话框
 */
public class AutoRotateBitmapDialog extends Dialog {

    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;

    public RotateListener listener;

    public AutoRotateBitmapDialog(@NonNull Context context) {
        super(context);
        // Window features must be requested before any content is set, so this comes before
        // setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Replaces the default dialog frame, so only the layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        @SuppressLint("InflateParams") View view = View.inflate(context, R.layout.dialog_rotate_bitmap, null);
        setContentView(view);
        // Fills tvCancel and tvSure; the click subscriptions below need these views, so binding
        // must come first.
        ButterKnife.bind(this, view);

        // Back press and outside taps do not close it, so the user has to pick one of the two
        // buttons.
        setCancelable(false);

        RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The listener is optional; without it the dialog still dismisses and reports
                // nothing.
                if (listener != null)
                    listener.onResult(false);
                dismiss();
            }
        });
        RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (listener != null)
                    listener.onResult(true);
                dismiss();
            }
        });

    }

    public interface RotateListener {
        /**
         * hasRotate is true from tvSure and false from tvCancel.
         */
        void onResult(boolean hasRotate);
    }

    /**
     * Returns this for chaining, e.g. new AutoRotateBitmapDialog(ctx).setRotateListener(l).show().
     */
    public AutoRotateBitmapDialog setRotateListener(RotateListener listener) {
        this.listener = listener;
        return this;
    }
}
