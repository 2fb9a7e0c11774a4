/*
 * Shows a full-width warning before a phone number is unbound, telling the user their current
 * username. The three buttons are throttled to one tap per 500 ms. Cancel closes the dialog, and
 * unbind closes it and then calls the optional OnUnbindListener. Save asks for storage permission
 * and then stores a PNG snapshot of the whole content view in the photo album.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.UserManager;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.blankj.utilcode.util.ImageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;

public class UnBindPhoneTipDialog extends Dialog {
    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.btnSaveImg)
    TextView btnSaveImg;
    @BindView(R.id.btnCancel)
    TextView btnCancel;
    @BindView(R.id.btnUnbind)
    TextView btnUnbind;

    public OnUnbindListener unbindListener;
    public View contentView;

    public UnBindPhoneTipDialog(@NonNull Context context) {
        super(context);
        // setupWindow requests a window feature, so it must run before setContentView, or Android
        // throws.
        setupWindow();
        contentView = View.inflate(context, R.layout.dialog_un_bind_phone_tip, null);
        setContentView(contentView);
        ButterKnife.bind(this, contentView);

        // The username is read once at construction, so a later change does not appear in the
        // text.
        String username = UserManager.getInstance().getUsername();
        tvMessage.setText("解绑手机后将不能使用手机号登录APP和游戏，请一定牢记您的用户名：" + username);

        bindClicks(context);
    }

    public final void bindClicks(Context context){
        RxView.clicks(btnCancel)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        RxView.clicks(btnSaveImg)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        saveImage(context, contentView);
                    }
                });

        RxView.clicks(btnUnbind)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The dialog closes before the listener runs, so the listener sees it
                        // already dismissed.
                        dismiss();
                        if (unbindListener != null)
                            unbindListener.onUnbind();
                    }
                });
    }

    public final void setupWindow() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent background leaves only the layout's own drawing visible. Width is forced
        // to match the screen, while height keeps the window default.
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(lp);
    }

    /**
     * context must be an Activity, since it is cast for the permission request. A null context or
     * view just closes the dialog.
     */
    public final void saveImage(Context context, View view) {
        if (context == null || view == null) {
            dismiss();
            return;
        }
        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.request((Activity) context, permissions, "需要存储权限才能保存图片！", new PermissionCallback() {
            @Override
            public void onGranted(boolean isAllGranted) {
                // The permission prompt can outlast the dialog, so nothing is saved if the dialog
                // was closed meanwhile. A partial grant also saves nothing.
                if (!isShowing()) { //中途dialog已关闭
                    return;
                }
                if (!isAllGranted) { // 没有存储权限
                    return;
                }

                Bitmap bitmap = ImageUtils.view2Bitmap(view);
                ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.PNG);
                ToastUtils2.show(context, "已保存到相册");
            }

            @Override
            public void onDenied() {
                // On denial, the title and message are shown through PermissionRequester, and no
                // image is saved.
                PermissionRequester.showDeniedMessage((Activity) context, "授权被拒绝", "没有权限没办法保存图片哦(T_T)");
            }
        });
    }

    /**
     * Only one listener is kept: a later call replaces the earlier one, and null turns the
     * callback off.
     */
    public void setOnUnbindListener(OnUnbindListener listener) {
        this.unbindListener = listener;
    }

    public interface OnUnbindListener {
        void onUnbind();
    }
}
