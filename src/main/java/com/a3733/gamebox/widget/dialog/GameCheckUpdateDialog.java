/*
 * Shows a dialog that cannot be cancelled, with the given update text, a check box for no more
 * tips, and cancel and confirm views, each throttled to one click per 500 ms. A press first tells
 * the optional listener whether to keep showing the tip and whether to update, then dismisses the
 * dialog, so the choice is reported before it closes.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class GameCheckUpdateDialog extends Dialog {
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvSure)
    TextView tvSure;
    @BindView(R.id.tvShowGameUpdateInfo)
    TextView tvShowGameUpdateInfo;
    @BindView(R.id.cbNoTips)
    CheckBox cbNoTips;

    public interface OnUpdateChoiceListener {
        void onChoice(boolean isTip, boolean isUpdate);
    }

    /**
     * May stay null; presses then only dismiss the dialog.
     */
    public GameCheckUpdateDialog.OnUpdateChoiceListener choiceListener;

    public GameCheckUpdateDialog setUserChooseGameUpdate(GameCheckUpdateDialog.OnUpdateChoiceListener listener) {
        choiceListener = listener;
        return this;
    }

    public GameCheckUpdateDialog(@NonNull Context mContext, String updateInfo) {
        super(mContext);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View dialogContent = View.inflate(mContext, R.layout.dialog_game_check_update, null);
        setContentView(dialogContent);
        ButterKnife.bind(this, dialogContent);
        // The back key and outside touches do nothing, so the dialog closes through its two views
        // or through code calling dismiss.
        setCancelable(false);
        tvShowGameUpdateInfo.setText(updateInfo);
        RxView.clicks(tvCancel).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (choiceListener != null) {
                            // isTip is the check box inverted, so ticking it sends false, and
                            // cancel always sends isUpdate false; for example, a ticked box plus
                            // cancel gives (false, false).
                            choiceListener.onChoice(!cbNoTips.isChecked(), false);
                        }
                        dismiss();
                    }
                });
        RxView.clicks(tvSure).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (choiceListener != null) {
                            // Confirm sends isUpdate true with the same isTip rule; for example,
                            // an unticked box gives (true, true).
                            choiceListener.onChoice(!cbNoTips.isChecked(), true);
                        }
                        dismiss();
                    }
                });
    }

}
