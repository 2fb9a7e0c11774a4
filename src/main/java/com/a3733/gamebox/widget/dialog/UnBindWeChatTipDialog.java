/*
 * Warns that after removing the WeChat link the user can no longer sign in with WeChat, shows the
 * account username, and offers to save the dialog's content as a JPEG picture. Saving first checks
 * for an SD card, then renders the container view through its drawing cache, then asks for storage
 * write permission. Only after permission is granted is the bitmap written under the external
 * Pictures folder and the media scanner notified. The granted and denied paths dismiss the dialog
 * whether the save works or not; the SD card and null-bitmap checks show a message and leave it
 * open.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.UserManager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import app.util2.DialogUtils2;
import app.util2.FileUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionRequester;
import app.util2.ToastUtils2;

import io.reactivex.functions.Consumer;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * 微信解绑提示对话框
 */
public class UnBindWeChatTipDialog extends BaseDialog {
    /**
     * Shown when storage permission is refused.
     */
    public static final String noPermissionMessage = "没有权限，无法保存图片";
    /**
     * Shown for a null capture, a failed compress or an exception while writing.
     */
    public static final String saveFailedMessage = "无法保存图片,请按“电源”+“音量-”截屏";
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.tvUserNickName)
    TextView tvUserNickName;

    public UnBindWeChatTipDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_un_bind_we_chat_tip;
    }

    @Override
    public String getDialogTitle() {
        return "微信解绑提示";
    }

    @Override
    public void initViews() {
        // 此处初始化数据
        btnCommit.setText("保存至手机");
        // The username is read when the views are set up, so it reflects whoever is signed in at
        // that moment.
        String tip = "解绑微信后将不能使用微信快捷登录APP，请一定牢记您的用户名: " +UserManager.getInstance().getUsername();
        tvUserNickName.setText(tip);
    }

    @Override
    public void initListeners() {
        RxView.clicks(btnCancel)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)  //1秒内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        RxView.clicks(btnCommit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)  //1秒内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each accepted tap captures the view and may write a new file, so the
                        // throttle also limits duplicate pictures.
                        saveBitmap();
                    }
                });
    }

    /**
     * Turns the drawing cache off and frees it before showing the message, so the capture is not
     * kept after a failed save; used on the error paths reached after the cache was enabled.
     */
    public final void showSaveError(final String message) {
        container.setDrawingCacheEnabled(false);
        container.destroyDrawingCache();
        DialogUtils2.showMessage(activity, message);
    }

    public void saveBitmap() {
        if (!FileUtils.isSdCardAvailable()) {
            DialogUtils2.showMessage(activity, "未检测到SD卡，无法保存图片");
            return;
        }
        // Enabling the cache lets getDrawingCache render the container into a bitmap; that call
        // may return null, which is handled next.
        container.setDrawingCacheEnabled(true);
        final Bitmap bitmap = container.getDrawingCache();
        if (null == bitmap) {
            showSaveError(saveFailedMessage);
            return;
        }
        // The capture is taken before the permission request, so the bitmap written later is the
        // one captured here.
        final String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};
        PermissionRequester.request(activity, permissions, "保存照片到SD卡需要存储权限哦~", new PermissionCallback() {
            @Override
            public void onGranted(boolean useDefaultNotice) {
                String path = FileUtils.getExternalStoragePath();
                // The file name is the current time in milliseconds, as in
                // <storage>/Pictures/<millis>.jpg, so saves made in different milliseconds get
                // different names.
                final String filePath = path + File.separator + Environment.DIRECTORY_PICTURES
                        + File.separator + System.currentTimeMillis() + ".jpg";
                try {
                    FileOutputStream out = new FileOutputStream(filePath);
                    // Quality 100 is the JPEG maximum; compress returns false if it could not
                    // write the image.
                    boolean isSuccess = bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                    // The cache is released right after compress and before the result is checked,
                    // so both outcomes below start with it freed.
                    container.setDrawingCacheEnabled(false);
                    container.destroyDrawingCache();
                    if (isSuccess) {
                        // 保存图片后发送广播通知更新数据库
                        Uri uri = Uri.parse("file://" + filePath);
                        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                        ToastUtils2.show(activity, "保存成功，请在相册中查看");
                    } else {
                        DialogUtils2.showMessage(activity, saveFailedMessage);
                    }
                    dismiss();
                } catch (Exception e) {
                    showSaveError(saveFailedMessage);
                    dismiss();
                }
            }

            @Override
            public void onDenied() {
                showSaveError(noPermissionMessage);
                dismiss();
            }
        });
    }

}
