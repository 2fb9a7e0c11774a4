/*
 * Builds a title-and-message confirm dialog with one or two buttons on top of BaseDialog. The
 * layout holds two copies of the card, card and cardMini, each with its own title, message, cancel
 * and sure views; create fills both the same way. switchCard shows whichever copy matches whether
 * the PipWindowManager window is shown. A dialog created while that window is shown waits in
 * instances until relayoutAll, which acts only for a NewHmyPlayActivity. It picks each card again,
 * shows each dialog as an AlertDialog and empties the list.
 */
package dialogs;

import android.app.Activity;
import android.view.View;

import app.solvevia.PipWindowManager;

import basedialog.BaseDialog;

import com.a3733.lb_solvevia.databinding.HmyDialogNewCommonBinding;
import com.a3733.lib_solvevia.NewHmyPlayActivity;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class CommonDialog2 extends BaseDialog<HmyDialogNewCommonBinding> {

    // Dialogs created while the mini window is shown, re-displayed later by relayoutAll
    public static ArrayList<CommonDialog2> instances = new ArrayList<>();

    @Override
    public void initViews() {

    }

    @Override
    public void initData() {

    }

    /**
     * Single-button form: there is no sure text, so the sure views are hidden and only
     * cancelCallback can run.
     */
    public static CommonDialog2 show4(Activity activity, String title, String msg, String cancel, ConfirmCallback cancelCallback) {
        return showTwoButtons(activity, title, msg, cancel, null, cancelCallback, null);
    }

    /**
     * Passes cancelable false, so the back key and taps outside the card close the dialog.
     */
    public static CommonDialog2 showTwoButtons(Activity activity, String title, String msg, String cancel, String sure, ConfirmCallback listener1, ConfirmCallback listener2) {
        return create(activity, title, msg, false, cancel, sure, listener1, listener2);
    }


    public static CommonDialog2 showWithMode(Activity activity, String title, String msg, boolean cancelable, String cancel, ConfirmCallback cancelCallback) {
        return create(activity, title, msg, cancelable, cancel, null, cancelCallback, null);
    }

    /**
     * listener1 belongs to both cancel buttons and listener2 to both sure buttons; a null sureStr
     * hides both sure buttons. Returns null when showing or switching fails.
     */
    public static CommonDialog2 create(Activity activity, String title, String msg, boolean cancelable, String cancelStr, String sureStr, ConfirmCallback listener1, ConfirmCallback listener2) {
        try {
            CommonDialog2 dialog = new CommonDialog2();
            dialog.showDialog(activity, cancelable, new BindCallback<HmyDialogNewCommonBinding>() {

                @Override
                public void bind(BaseDialog<HmyDialogNewCommonBinding> dialog) {

                    dialog.binding.tvTitle.setText(title);
                    dialog.binding.tvMsg.setText(msg);
                    dialog.binding.tvCancel.setText(cancelStr);
                    if (sureStr == null) {
                        dialog.binding.tvSure.setVisibility(View.GONE);
                    } else {
                        dialog.binding.tvSure.setText(sureStr);
                        dialog.binding.tvSure.setOnClickListener(v -> {
                            onPrimaryClick(listener2, dialog, v);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                    dialog.binding.tvCancel.setOnClickListener(v -> {
                        onPrimaryCancelClick(listener1, dialog, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                    dialog.binding.tvTitle2.setText(title);
                    dialog.binding.tvMsg2.setText(msg);
                    dialog.binding.tvCancel2.setText(cancelStr);
                    if (sureStr == null) {
                        dialog.binding.tvSure2.setVisibility(View.GONE);
                    } else {
                        dialog.binding.tvSure2.setText(sureStr);
                        dialog.binding.tvSure2.setOnClickListener(v -> {
                            onSecondarySureClick(listener2, dialog, v);
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        });
                    }
                    dialog.binding.tvCancel2.setOnClickListener(v -> {
                        onSecondaryCancelClick(listener1, dialog, v);
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    });

                }
            });
            // Same test showDialog used to send the view to PipWindowManager; dialogs routed that
            // way are queued here for relayoutAll.
            if (PipWindowManager.getInstance().isWindowShown()) {
                instances.add(dialog);
            }
            // Needs binding, so it must follow showDialog; if inflation failed, binding is null
            // and the caught exception makes create return null.
            dialog.switchCard(PipWindowManager.getInstance().isWindowShown());

            return dialog;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Every click handler runs its callback, if any, before dismiss, so the callback still sees
     * the open dialog and its binding.
     */
    public static void onPrimaryClick(ConfirmCallback primaryCallback, BaseDialog<HmyDialogNewCommonBinding> dialog, View v) {
        if (primaryCallback != null) {
            primaryCallback.apply(dialog);
        }
        dialog.dismiss();
    }

    public static void onPrimaryCancelClick(ConfirmCallback cancelCallback, BaseDialog<HmyDialogNewCommonBinding> dialog, View v) {
        if (cancelCallback != null) {
            cancelCallback.apply(dialog);
        }
        dialog.dismiss();
    }

    public static void onSecondarySureClick(ConfirmCallback sureCallback, BaseDialog<HmyDialogNewCommonBinding> dialog, View view) {
        if (sureCallback != null) {
            sureCallback.apply(dialog);
        }
        dialog.dismiss();
    }

    public static void onSecondaryCancelClick(ConfirmCallback cancelCallback, BaseDialog<HmyDialogNewCommonBinding> dialog, View view) {
        if (cancelCallback != null) {
            cancelCallback.apply(dialog);
        }
        dialog.dismiss();
    }

    /**
     * Receives the dialog so a callback can read its binding.
     */
    public interface ConfirmCallback {
        void apply(BaseDialog dialog);
    }

    public static void relayoutAll(Activity activity) {
        try {
            // Other activities leave the queue untouched for a later call.
            if (!(activity instanceof NewHmyPlayActivity)) {
                return;
            }
            if (instances != null) {
                for (CommonDialog2 dialog : instances) {
                    // Uses the current window state, so if the window is still shown the mini card
                    // stays visible even though the dialog now appears as an AlertDialog.
                    dialog.switchCard(PipWindowManager.getInstance().isWindowShown());

                    dialog.display(activity);
                }
                // Cleared after the loop instead of per dialog, because removing inside the
                // for-each would throw ConcurrentModificationException.
                instances.clear();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void switchCard(boolean isMiniMode) {
        if (isMiniMode) {
            binding.cardMini.setVisibility(View.VISIBLE);
            binding.card.setVisibility(View.GONE);
        } else {
            binding.card.setVisibility(View.VISIBLE);
            binding.cardMini.setVisibility(View.GONE);
        }
    }

}
