/*
 * Bottom sheet that offers two ways to set an avatar: camera or gallery. Layout inflation and the
 * binding object come from BaseVBDialog. This class supplies the layout, a full-width window and
 * two throttled click handlers. Each handler first closes the sheet, then asks the hosting profile
 * activity to open the chosen picker. With any other host, the sheet just closes.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.databinding.DialogSetAvatarBinding;
import com.a3733.pccloud.ui.mine.setting.PcMyProfileActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SetAvatarDialog extends BaseVBDialog<DialogSetAvatarBinding> {

    public SetAvatarDialog(@NonNull Activity context) {
        // The bottom-dialog style sets where and how the sheet appears.
        super(context, R.style.DialogStyleBottom);
    }

    @Override
    public int getLayoutRes() {
        return R.layout.dialog_set_avatar;
    }

    @Override
    public void initView() {

    }

    @Override
    public int getWidth() {
        // Makes the sheet span the full screen width.
        return WindowManager.LayoutParams.MATCH_PARENT;
    }

    @Override
    public void initListener() {
        // throttleFirst ignores repeat taps for one second, so a double tap does not launch the
        // camera twice.
        RxView.clicks(binding.camera)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The sheet is dismissed before the picker opens, so it is already gone
                        // when the user comes back from the camera.
                        dismiss();
                        Activity context = getContextActivity();
                        // Only the profile activity knows how to open the camera; with any other
                        // host the tap only closes the sheet.
                        if (context instanceof PcMyProfileActivity) {
                            ((PcMyProfileActivity) context).openCamera();
                        }
                    }
                });

        RxView.clicks(binding.gallery)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Same order as the camera path: close first, then open the single-image
                        // gallery picker on the profile host.
                        dismiss();
                        Activity context = getContextActivity();
                        if (context instanceof PcMyProfileActivity) {
                            ((PcMyProfileActivity) context).openGallerySingle();
                        }
                    }
                });
    }
}
