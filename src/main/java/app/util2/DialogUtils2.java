/*
 * Builds and shows AlertDialogs on an Activity and keeps the latest one in the static field
 * dialog. Each show method first checks ActivityUtils.isActivityInvalid, then dismisses the stored
 * dialog, then creates, stores and shows a new one. Because this state is shared, a new dialog
 * from any caller closes the previous one. Most convenience methods route to showDialog and fill
 * in a default listener that only passes the click to SensorsDataAutoTrackHelper.trackDialog. A
 * null listener leaves out that button entirely. showDialogWithButtonTexts, showCustomDialog and
 * showItemsDialog repeat the same guard, dismiss and store steps with their own builders.
 */
package app.util2;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;

import cn.melsavio.libraries.R;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class DialogUtils2 {
    /**
     * The latest dialog created by any method here; each show replaces it, and dismissDialog reads
     * it.
     */
    public static AlertDialog dialog;

    /**
     * Closes the stored dialog if it is showing. Exceptions while dismissing, for example when its
     * activity's window is already gone, are swallowed, so this can be called unconditionally.
     */
    public static void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            // 忽略关闭时的异常
        }
    }

    /**
     * [单个按钮]
     *
     * @param activity Activity
     * @param message  CharSequence
     */
    public static void showMessage(final Activity activity, CharSequence message) {
        // A single OK button whose listener only records the click. The null cancel listener means
        // no second button, and back still closes the dialog.
        showDialog(activity, null, message, new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, null, true);
    }

    /**
     * [确定按钮带回调，另有取消按钮]
     *
     * @param activity Activity
     * @param message  CharSequence
     */
    public static void showMessageWithAction(final Activity activity, CharSequence message, OnClickListener listener) {
        // The caller's listener goes on OK and a recording-only listener on Cancel, so both
        // buttons appear.
        showDialog(activity, null, message, listener, new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, true);
    }

    /**
     * [双按钮]
     *
     * @param activity      Activity
     * @param message       CharSequence
     * @param okListener    OnClickListener
     * @param cancelListner OnClickListener
     */
    public static void showDualButtonMessage(final Activity activity, CharSequence message, OnClickListener okListener,
                                             OnClickListener cancelListner) {
        showDialog(activity, null, message, okListener, cancelListner, true);
    }

    /**
     * Same two buttons as showMessageWithAction, but the caller decides whether back closes the
     * dialog.
     */
    public static void showMessageCancelable(final Activity activity, CharSequence message, OnClickListener okListener,
                                             boolean cancelable) {
        showDialog(activity, null, message, okListener, new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, cancelable);
    }

    /**
     * Titled form of showMessage with one OK button.
     */
    public static void showTitledMessage(final Activity activity, CharSequence title, CharSequence message) {
        showDialog(activity, title, message, new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, null, true);
    }

    /**
     * Titled form of showMessageWithAction.
     */
    public static void showTitledMessageWithAction(final Activity activity, CharSequence title, CharSequence message,
                                                   OnClickListener listener) {
        showDialog(activity, title, message, listener, new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, true);
    }

    public static void showTitledDualButtonMessage(final Activity activity, CharSequence title, CharSequence message,
                                                   OnClickListener okListener, OnClickListener cancelListner) {
        showDialog(activity, title, message, okListener, cancelListner, true);
    }

    /**
     * 显示Dialog
     *
     * @param activity         要显示Dialog的Activity
     * @param title            Dialog的标题
     * @param message          Dialog显示的消息
     * @param okListener       确定回调
     * @param cancelListener   取消回调
     * @param cancelOnFinished 是否可以按返回键取消dialog
     */
    public static void showDialog(Activity activity, CharSequence title, CharSequence message, final OnClickListener okListener,
                                  final OnClickListener cancelListener,
                                  boolean cancelOnFinished) {
        // A null, finishing or destroyed activity returns silently; nothing is shown and the
        // stored dialog is left as it was.
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        // Dismissing first keeps at most one dialog from this class on screen.
        dismissDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme);
        if (null != title) {
            builder.setTitle(title);
        }
        if (null != message) {
            builder.setMessage(message);
        }
        // Each button exists only when its listener is non-null. With both null the dialog has no
        // buttons, and since outside touches are disabled below, only back can close it, and only
        // when cancelOnFinished is true.
        if (null != okListener) {
            builder.setPositiveButton(android.R.string.ok, okListener);
        }
        if (null != cancelListener) {
            builder.setNegativeButton(android.R.string.cancel, cancelListener);
        }
        dialog = builder.create();
        // cancelOnFinished governs the back key; touching outside never closes the dialog.
        dialog.setCancelable(cancelOnFinished);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    /**
     * 显示文字可定义的对话框
     *
     * @param activity         要显示Dialog的Activity
     * @param title            Dialog的标题
     * @param message          Dialog显示的消息
     * @param okButton         确认按钮文字
     * @param okListener       确定回调
     * @param cancelButton     取消按钮文字
     * @param cancelListener   取消回调
     * @param cancelOnFinished 是否可以按返回键取消dialog
     */
    public static void showDialogWithButtonTexts(Activity activity, CharSequence title, CharSequence message,
                                                 String okButton,
                                                 final OnClickListener okListener, String cancelButton,
                                                 final OnClickListener cancelListener,
                                                 boolean cancelOnFinished) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        dismissDialog();

        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.CustomDialogTheme);
        if (null != title) {
            builder.setTitle(title);
        }
        if (null != message) {
            builder.setMessage(message);
        }
        if (null != okListener) {
            // The custom texts are used only when the matching listener is non-null; a text with a
            // null listener is dropped.
            builder.setPositiveButton(okButton, okListener);
        }
        if (null != cancelListener) {
            builder.setNegativeButton(cancelButton, cancelListener);
        }
        dialog = builder.create();
        dialog.setCancelable(cancelOnFinished);
        dialog.setCanceledOnTouchOutside(false);

        dialog.show();
    }

    public static void showNetworkError(final Activity activity) {
        showFinishOnConfirm(activity, "数据加载失败", "亲，您的网络不太顺畅哦~");
    }

    /**
     * Not cancelable, so OK is the only way out, and it finishes the activity. Validity is checked
     * again at click time because the activity may have begun finishing after the dialog appeared.
     */
    public static void showFinishOnConfirm(final Activity activity, CharSequence title, CharSequence message) {
        showDialog(activity, title, message, new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(DialogInterface dialog, int which) {
                if (!ActivityUtils.isActivityInvalid(activity)) {
                    activity.finish();
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, which);
            }
        }, null, false);
    }

    /**
     * [提供自定义布局用于显示复杂的Dialog]
     *
     * @param activity Activity
     * @param layoutId int
     * @param listener WindowInitializer
     */
    public static void showCustomDialog(Activity activity, int layoutId, WindowInitializer listener) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }

        dismissDialog();

        // Uses the default theme rather than CustomDialogTheme.
        dialog = new AlertDialog.Builder(activity).create();
        // The dialog must be shown first, because showing installs AlertDialog's own layout, which
        // would replace content set earlier.
        dialog.show();
        Window window = dialog.getWindow();
        window.setContentView(layoutId);
        // A transparent background lets the custom layout draw its own shape without the default
        // frame.
        window.setBackgroundDrawable(new ColorDrawable(0));
        // Called last, once the layout is in the window, so the initializer can find views and
        // attach listeners; listener must be non-null.
        listener.onWindowReady(window);
    }

    public static void showItemsDialog(Activity activity, final CharSequence[] items, final OnClickListener listener) {
        if (ActivityUtils.isActivityInvalid(activity)) {
            return;
        }
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // The listener receives the tapped item's index as which, and tapping an item closes the
        // dialog.
        builder.setItems(items, listener);
        dialog = builder.create();
        dialog.show();
    }

    /**
     * Callback for showCustomDialog, run once the dialog is visible and its content view is set.
     */
    public interface WindowInitializer {
        void onWindowReady(Window window);
    }
}
