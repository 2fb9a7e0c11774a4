/*
 * Base for dialogs built from a view-binding class given as the subclass's type argument.
 * showDialog inflates that class by reflection, runs the subclass's initViews and initData, then
 * the optional BindCallback. It then either hands the root view to PipWindowManager when its
 * window is shown, or wraps the view in an AlertDialog through display. The AlertDialog's cancel
 * listener removes the instance from CommonDialog2.instances before forwarding to cancelListener,
 * and dismiss goes through cancel so that path runs.
 */
package basedialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import app.solvevia.PipWindowManager;

import dialogs.CommonDialog2;

import app.util.ReflectUtils;

import com.a3733.lb_solvevia.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;

public abstract class BaseDialog<T> {

    /**
     * Instance of the type argument, created by its static inflate(LayoutInflater) in showDialog;
     * null before that.
     */
    public T binding;
    public View rootView = null;
    /**
     * Assigned only in display, so it stays null when the view went to PipWindowManager instead.
     */
    public AlertDialog dialog;
    public Activity activity;

    /**
     * Read by display with inverted sense: false makes the AlertDialog cancelable and makes taps
     * on the root view dismiss it, while true turns both off.
     */
    public boolean cancelable;

    public abstract void initViews();

    public abstract void initData();

    /**
     * Runs after initViews and initData and before the view is shown, so it can fill binding views
     * for this one showing.
     */
    public interface BindCallback<T> {
        void bind(BaseDialog<T> dialog);
    }

    public DialogInterface.OnCancelListener cancelListener;

    private void onDialogCancel(DialogInterface dialog) {
        try {
            ArrayList<CommonDialog2> instances = CommonDialog2.instances;
            if (instances != null) {
                // The list is typed to CommonDialog2, but contains compares with equals, so this
                // BaseDialog can be checked against it directly.
                if (instances.contains(BaseDialog.this)) {
                    CommonDialog2.instances.remove(BaseDialog.this);
                }
            }
            if (cancelListener != null) {
                cancelListener.onCancel(dialog);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setCancelListener(DialogInterface.OnCancelListener dialog) {
        this.cancelListener = dialog;
    }

    private void onCancelClick(View view) {
        dismiss();
    }

    public void finishActivity() {
        if (activity != null) activity.finish();
    }

    /**
     * Both shortcuts pass cancelable false, so the back key and taps on the root close the dialog.
     */
    public AlertDialog show3(Activity activity) {
        return show2(activity, null);
    }

    public AlertDialog show2(Activity activity, BindCallback<T> callback) {
        return showDialog(activity, false, callback);
    }

    public AlertDialog showDialog(Activity activity, boolean cancelable, BindCallback<T> callback) {
        this.cancelable = cancelable;
        try {
            // Inflate the view binding given as the type argument of the subclass
            ParameterizedType parameterizedType = (ParameterizedType) this.getClass().getGenericSuperclass();
            // The cast only holds when the runtime class directly extends BaseDialog with a
            // concrete type argument; otherwise the ClassCastException is caught below and the
            // method returns dialog unchanged.
            Class<?> cls = (Class<T>) parameterizedType.getActualTypeArguments()[0];
            LayoutInflater inflater = activity.getLayoutInflater();
            binding = (T) ReflectUtils.invokeStatic(cls, "inflate", LayoutInflater.class, inflater);
            rootView = (View) ReflectUtils.invokeMethod(binding, "getRoot");

            initViews();
            initData();
            if (callback != null) {
                callback.bind(BaseDialog.this);
            }

            // When PipWindowManager reports its window shown, the root view goes there and no
            // AlertDialog is built, so a first showing returns null.
            if (PipWindowManager.getInstance().isWindowShown()) {
                PipWindowManager.getInstance().addAlertView(rootView);
            } else {
                display(activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Any exception in inflation, the init hooks or showing is printed and swallowed; callers
        // get whatever dialog holds, possibly null.
        return dialog;
    }

    public void dismiss() {
        // Uses cancel rather than dismiss so onDialogCancel and cancelListener run; does nothing
        // while dialog is null.
        if (dialog != null) dialog.cancel();
    }

    public void display(Activity activity) {
        this.activity = activity;
        //强制分离关系
        if (rootView.getParent() != null)
            ((ViewGroup) rootView.getParent()).removeView(rootView);

        // Logs the title text, tagged with the activity, when the layout has a tvTitle view.
        if (rootView.findViewById(R.id.tvTitle) != null) {
            String title = ((TextView) rootView.findViewById(R.id.tvTitle)).getText().toString();
            Log.e("MsgBaseAlertDialog", activity + " " + title);
        }

        // The root was just detached, so getRootView returns rootView itself.
        dialog = new AlertDialog.Builder(activity, R.style.HmyBaseAlertDialog)
                .setView(rootView.getRootView())
                .show();
        dialog.setCancelable(!cancelable);
        dialog.setOnCancelListener(dialog1 -> onDialogCancel(dialog1));
        // Tapping outside the card closes the dialog
        if (!cancelable) {
            rootView.setOnClickListener(v -> {
                onCancelClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        }
        // Swallow taps on the card itself
        if (rootView.findViewById(R.id.card) != null)
            rootView.findViewById(R.id.card).setOnClickListener(v -> {
                onCardClick(v);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });

        // Window size comes from the root's minimum dimensions: a minWidth of 300 px sets the
        // width to 300, while 0 falls back to WRAP_CONTENT.
        int w, h;
        w = rootView.getMinimumWidth();
        h = rootView.getMinimumHeight();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();

        if (w > 0) {
            attributes.width = w;
        } else {
            attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }

        if (h > 0) {
            attributes.height = h;
        } else {
            attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        attributes.gravity = Gravity.CENTER;
        window.setAttributes(attributes);
    }

    public static void onCardClick(View view) {
    }
}
