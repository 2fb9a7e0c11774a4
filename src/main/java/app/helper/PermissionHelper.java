/*
 * Checks, explains and requests Android runtime permissions through static calls. The request
 * entry points first run hasAllPermissions and report success straight to the PermissionCallback
 * when nothing is missing. Otherwise showRationaleAndRequest shows a two-button dialog whose
 * confirm button hands off to requestPermissionsDirectly, while requestPermissionsIfNeeded skips
 * the dialog. Storage permissions are mapped to all-files access in both the check and the
 * request. showNoticeDialog sends the user to the app's system settings page, and
 * shouldShowRationale asks an Activity or BasicFragment whether any permission needs an
 * explanation.
 */
package app.helper;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;


import cn.melsavio.libraries.base.BasicFragment;

import com.a3733.cwbgamebox.widget.dialog.NewCommonDialog;
import com.a3733.zyy.R;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.util2.ActivityUtils;
import app.util2.PermissionCallback;

/**
 * 权限请求辅助类
 * 封装权限检查、请求和结果回调
 */
public class PermissionHelper {

    public static final String TAG = "a4";

    /**
     * 检查权限是否已授予
     * @param context 上下文
     * @param permission 权限字符串
     * @return 是否已授予
     */
    public static boolean hasPermission(Context context, String permission) {
        // 存储权限统一按 MANAGE_EXTERNAL_STORAGE 检查
        if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permission)
                || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
            // From Android 11 on, both storage permissions are checked as all-files access, so
            // being granted the old read or write permission alone does not count.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                return android.os.Environment.isExternalStorageManager(
                        android.os.Environment.getExternalStorageDirectory());
            }
        }
        // Any other permission, and storage permissions below Android 11, fall through to the
        // ordinary runtime check, where only PERMISSION_GRANTED counts as held.
        return androidx.core.content.ContextCompat.checkSelfPermission(context, permission)
                == android.content.pm.PackageManager.PERMISSION_GRANTED;
    }

    /**
     * 检查所有权限是否已授予
     * @param context 上下文
     * @param permissions 权限数组
     * @return 是否全部授予
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        // Stops at the first permission not held; an empty array skips the loop and yields true,
        // so asking for nothing counts as all granted.
        for (String permission : permissions) {
            if (!hasPermission(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 统计已授予的权限数量
     * @param grantResults 授权结果数组
     * @return 已授予的权限数量
     */
    public static int countGranted(int[] grantResults) {
        // Null and empty result arrays both yield 0 rather than throwing; for {GRANTED, DENIED,
        // GRANTED} the loop returns 2.
        if (grantResults == null || grantResults.length < 1) {
            return 0;
        }
        int count = 0;
        for (int result : grantResults) {
            if (result == PackageManager.PERMISSION_GRANTED) {
                count++;
            }
        }
        return count;
    }

    /**
     * 请求权限（带自定义理由）
     *
     * @param activity Activity实例
     * @param permissions 要请求的权限数组
     * @param rationale 权限说明文本
     * @param callback 权限请求结果回调
     */
    public static void requestPermissionsWithRationale(Activity activity, String[] permissions,
                                                        String rationale, PermissionCallback callback) {
        // Always passes isCancelable true, so the cancel button is visible and the back key can
        // close the dialog; closing it with back does not reach callback.onDenied.
        showRationaleAndRequest(activity, permissions, rationale, true, callback);
    }

    /**
     * 显示权限说明对话框并请求权限
     *
     * @param activity Activity实例
     * @param permissions 要请求的权限数组
     * @param rationale 权限说明文本
     * @param isCancelable 是否可取消
     * @param callback 权限请求结果回调
     */
    public static void showRationaleAndRequest(Activity activity, String[] permissions,
                                                String rationale, final boolean isCancelable,
                                                final PermissionCallback callback) {
        // 如果已经获得所有权限，直接回调
        boolean allGranted = hasAllPermissions(activity, permissions);

        // When every permission is already held, the callback fires at once on the calling thread
        // and no dialog appears.
        if (allGranted) {
            callback.onGranted(true);
            return;
        }

        // 默认提示文本
        final String tip = TextUtils.isEmpty(rationale) ? "为了让您享受到完整的应用服务，我们需要您授予一些权限哦！" : rationale;

        // 显示权限说明对话框
        if (!ActivityUtils.isActivityInvalid(activity)) {
            // The dialog is shown only for a valid activity; otherwise the method returns without
            // showing anything and without calling the callback. The first builder relabels its
            // button as cancel, hiding it when not cancelable, and reports onDenied; the second
            // builder starts the system request.
            Dialog hintDialog = NewCommonDialog.Companion.create(activity, "权限申请",
                    tip,
                    (dialog, btnOK) -> {
                btnOK.setText(activity.getString(R.string.cancel));
                btnOK.setVisibility(isCancelable ? View.VISIBLE : View.GONE);

                // throttleFirst keeps only the first click in each 1000 ms window, so a double tap
                // cannot fire onDenied twice; the callback runs before the dialog is dismissed.
                RxView.clicks(btnOK).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
                    callback.onDenied();
                    dialog.dismiss();
                });
                return null;
            },
                    (dialog, btnOK) -> {
                btnOK.setText("去允许");
                RxView.clicks(btnOK).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((o) -> {
                    // The system request is started before the dismiss, and its outcome reaches
                    // the same callback through PermissionRequester.
                    requestPermissionsDirectly(activity, permissions, callback);
                    dialog.dismiss();
                });
                return null;
            });

            if (hintDialog != null) {
                // Outside touches never close the dialog; only the back key can, and only when
                // isCancelable is true.
                hintDialog.setCancelable(isCancelable);
                hintDialog.setCanceledOnTouchOutside(false);
                hintDialog.show();
            }
        }
    }

    /**
     * 请求权限（使用默认权限说明）
     *
     * @param activity Activity实例
     * @param permissions 要请求的权限数组
     * @param callback 权限请求结果回调
     */
    public static void requestPermissionsWithDefaultRationale(Activity activity, String[] permissions, PermissionCallback callback) {
        // TextUtils.isEmpty treats null as empty, so the dialog falls back to the built-in default
        // tip text.
        requestPermissionsWithRationale(activity, permissions, null, callback);
    }

    /**
     * 检查并请求权限（未全部授予时直接请求）
     *
     * @param activity Activity实例
     * @param permissions 要请求的权限数组
     * @param callback 权限请求结果回调
     */
    public static void requestPermissionsIfNeeded(Activity activity, String[] permissions, PermissionCallback callback) {
        boolean allGranted = hasAllPermissions(activity, permissions);

        if (allGranted) {
            callback.onGranted(true);
            return;
        }

        // 如果没有获得所有权限，请求权限
        requestPermissionsDirectly(activity, permissions, callback);
    }

    /**
     * 直接请求权限（无权限说明对话框）
     *
     * @param activity Activity实例
     * @param permissions 要请求的权限数组
     * @param callback 权限请求结果回调
     */
    public static void requestPermissionsDirectly(Activity activity, String[] permissions, final PermissionCallback callback) {
        // An empty array is passed on unchanged.
        if (permissions.length > 0) {
            // 首项为存储权限时改为请求 MANAGE_EXTERNAL_STORAGE
            if (Manifest.permission.READ_EXTERNAL_STORAGE.equals(permissions[0])
                    || Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permissions[0])) {
                // Only the first entry is inspected and the whole array is replaced, so other
                // permissions listed with it are not requested in this call; for example
                // {READ_EXTERNAL_STORAGE, CAMERA} becomes {MANAGE_EXTERNAL_STORAGE}.
                permissions = new String[]{Manifest.permission.MANAGE_EXTERNAL_STORAGE};
            }
        }

        app.util2.PermissionRequester.request(activity, permissions, null, callback);
    }

    /**
     * 显示前往应用设置页面的对话框
     *
     * @param activity Activity实例
     * @param title 标题
     * @param content 内容
     */
    public static void showNoticeDialog(Activity activity, String title, String content) {
        if (!ActivityUtils.isActivityInvalid(activity)) {
            Dialog dialog = NewCommonDialog.Companion.create(activity, title, content,
                    (dialogView, btnOK) -> {
                btnOK.setText("下次再说");
                RxView.clicks(btnOK).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((o) -> {
                    dialogView.dismiss();
                });
                return null;
            },
                    (dialogView, btnOK) -> {
                btnOK.setText("现在去设置");
                RxView.clicks(btnOK).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe((o) -> {
                    // 打开应用设置页面
                    Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                    // A package: URI for this app makes ACTION_APPLICATION_DETAILS_SETTINGS open
                    // this app's own details page; the dialog is dismissed after that activity is
                    // started.
                    Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
                    intent.setData(uri);
                    activity.startActivity(intent);
                    dialogView.dismiss();
                });
                return null;
            });

            if (dialog != null) {
                // The back key may close this notice, but outside touches may not.
                dialog.setCancelable(true);
                dialog.setCanceledOnTouchOutside(false);
                dialog.show();
            }
        }
    }

    /**
     * 检查权限是否需要显示说明
     * @param activityOrFragment Activity或Fragment实例
     * @param permissions 权限数组
     * @return 是否需要显示说明
     */
    public static boolean shouldShowRationale(Object activityOrFragment, String[] permissions) {
        // Only an Activity or a BasicFragment is consulted; any other object, including null,
        // gives false, as does an empty array. True is returned as soon as one permission needs an
        // explanation.
        if (activityOrFragment instanceof Activity) {
            Activity activity = (Activity) activityOrFragment;
            for (String permission : permissions) {
                if (activity.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        } else if (activityOrFragment instanceof BasicFragment) {
            BasicFragment fragment = (BasicFragment) activityOrFragment;
            for (String permission : permissions) {
                if (fragment.shouldShowRequestPermissionRationale(permission)) {
                    return true;
                }
            }
        }
        return false;
    }
}
