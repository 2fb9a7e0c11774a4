/*
 * A full-width bottom sheet that offers camera or gallery and passes the choice to the hosting
 * activity. Each choice closes the sheet first, then calls into the host, which must be
 * AuthStatusActivity or AuthenticationActivity. With any other host the choice only closes the
 * sheet.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.DialogSetAvatarBinding;
import com.a3733.gamebox.ui.account.AuthStatusActivity;
import com.a3733.gamebox.ui.account.AuthenticationActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 图片选择dialog
 */
public class UserAuthenticationDialog extends BaseVBDialog<DialogSetAvatarBinding> {
    public UserAuthenticationDialog(@NonNull Activity activity) {
        super(activity, R.style.DialogStyleBottom);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_set_avatar;
    }

    @Override
    public int getWidth() {
        // The width is MATCH_PARENT rather than a fixed size, so the sheet spans the window.
        return ViewGroup.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {
        // Each option is throttled to one tap per second, so a quick double tap cannot open the
        // picker twice.
        RxView.clicks(binding.camera)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)  //1秒内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // dismiss runs before the activity call, so the sheet is closed when the
                        // camera opens; the host is looked up after dismissing.
                        dismiss();
                        Activity activity = getContextActivity();
                        if (activity instanceof AuthStatusActivity) {
                            ((AuthStatusActivity) activity).openCamera();
                        } else if (activity instanceof AuthenticationActivity) {
                            ((AuthenticationActivity) activity).openCamera();
                        }
                    }
                });
        RxView.clicks(binding.gallery)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)  //1秒内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                        Activity activity = getContextActivity();
                        // The two hosts use different gallery methods: openGalleryTwo for
                        // AuthStatusActivity and openGallerySingle for AuthenticationActivity.
                        if (activity instanceof AuthStatusActivity) {
                            ((AuthStatusActivity) activity).openGalleryTwo();
                        } else if (activity instanceof AuthenticationActivity) {
                            ((AuthenticationActivity) activity).openGallerySingle();
                        }
                    }
                });
    }
}
