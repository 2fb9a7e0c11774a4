/*
 * A dialog that shows the image carried in a JBeanUserCertification, plus a single acknowledge
 * button. Pressing the button reports true to the optional CommitListener and dismisses, with
 * clicks throttled to one per second. Outside taps do not close it.
 */
package com.a3733.gamebox.widget.dialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUserCertification;
import com.jakewharton.rxbinding2.view.RxView;

import image.ImageLoader;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class CertificationCommitDialog extends Dialog {

    @BindView(R.id.ivImg)
    ImageView ivImg;
    @BindView(R.id.tvCertificationKnow)
    TextView tvCertificationKnow;

    public CommitListener listener;

    public CertificationCommitDialog(@NonNull Activity activity, JBeanUserCertification data) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        @SuppressLint("InflateParams") View view = View.inflate(activity, R.layout.dialog_certification_success, null);
        setContentView(view);
        // Binding must come before both helpers, which use ivImg and tvCertificationKnow.
        ButterKnife.bind(this, view);
        loadCertificationImage(activity, data);
        setupKnowButton();
        // Only outside taps are blocked; the back key can still dismiss without calling the
        // listener.
        setCanceledOnTouchOutside(false);
    }

    @SuppressLint("CheckResult")
    public final void setupKnowButton(){
        RxView.clicks(tvCertificationKnow).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // The listener only ever receives true; no path in this dialog reports false.
                if (listener != null)
                    listener.onResult(true);
                dismiss();
            }
        });
    }

    public final void loadCertificationImage(Activity activity, JBeanUserCertification data) {
        // data itself must not be null; a null payload or an empty image url leaves ivImg as laid
        // out.
        if (data.getData() != null) {
            String img = data.getData().getImg();
            if (!TextUtils.isEmpty(img)) {
                ImageLoader.showUrlWithSize(activity, img, ivImg, -1);
            }
        }
    }


    public interface CommitListener {
        void onResult(boolean certificationConfirm);
    }

    /**
     * Chainable; the listener is read at click time, so setting it after show() still works.
     */
    public CertificationCommitDialog setOnCertificationCommit(CommitListener listener) {
        this.listener = listener;
        return this;
    }

}
