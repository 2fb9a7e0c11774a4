/*
 * Presents a new-version notice with size, version, change notes and the install channel, and
 * reports update and cancel choices to one listener. Everything is built in the constructor. A
 * non-cancelable dialog hides the close icon, and its cancel paths exit the whole app instead of
 * closing. The update button carries a click flag that gates update taps: a tap clears it before
 * the listener runs, and hideBtnCancel and showBtnCancel clear and restore it.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.ChannelManager;
import app.settings.UserManager;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.UpdateDownloadButton;
import com.blankj.utilcode.util.AppUtils;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * 新版本内容界面
 */
public class UpgradeDialog extends Dialog implements View.OnClickListener {
    /**
     * When false the update is mandatory: the close icon and the back key both lead to exiting the
     * app.
     */
    public boolean cancelable;
    /**
     * May be null; then update taps do nothing and cancel only dismisses.
     */
    public OnUpgradeClickListener listener;

    public View rootView;
    public UpdateDownloadButton btnUpdate;

    public UpgradeDialog(@NonNull Context context, String size, String version, String info, boolean cancelable) {
        super(context, R.style.dialog_sweet_alert);
        this.cancelable = cancelable;
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.dialog_update_up, null);
        this.setContentView(rootView);
        TextView tvSize = rootView.findViewById(R.id.tvSize);
        TextView tvVersion = rootView.findViewById(R.id.tvVersion);
        TextView tvChannel = rootView.findViewById(R.id.tvChannel);
        TextView tvInfo = rootView.findViewById(R.id.tvInfo);
        ImageView ivCancel = rootView.findViewById(R.id.ivCancel);
        btnUpdate = rootView.findViewById(R.id.btnUpdateNew);
        ivCancel.setOnClickListener(this);
        btnUpdate.setOnClickListener(this);

        String channel = ChannelManager.getInstance().getChannel();
        // Only for a signed-in official account is the resolved channel extra appended, so channel
        // "a" with extra "b" shows "a(b)"; an empty extra or the literal "empty" leaves the plain
        // channel.
        if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().getCurrentUser().getIsOfficial()) { // 如果是官方账号，展示渠道
            String channelExtra = ChannelManager.getInstance().resolveChannel(context);
            if (!TextUtils.isEmpty(channelExtra) && !"empty".equals(channelExtra)) {
                channel += "(" + channelExtra + ")";
            }
        }

        btnUpdate.setText("立即体验");
        tvChannel.setText(channel);

        tvSize.setText(size);
        tvVersion.setText(version);
        tvInfo.setText(info);

        this.setCancelable(cancelable);
        // Outside touches never close it, even when it is cancelable, so it closes only through
        // the icon, the back key or the listener.
        this.setCanceledOnTouchOutside(false);
        ivCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
    }

    public final void handleCancel() {
        // When the update is mandatory, cancelling calls AppUtils.exitApp() instead of dismissing.
        if (!cancelable) {
            AppUtils.exitApp();
        } else {
            dismiss();
            if (listener != null) {
                listener.onCancelClick(this);
            }
        }
    }

    public UpdateDownloadButton getBtnUpdate() {
        return btnUpdate;
    }

    public void hideBtnCancel() {
        ImageView ivCancel = rootView.findViewById(R.id.ivCancel);
        ivCancel.setVisibility(View.GONE);
        // Also blocks update taps by clearing the click flag that onClick checks.
        getBtnUpdate().setClick(false);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivCancel || id == R.id.btnCancel) {
            handleCancel();
        } else if (id == R.id.btnUpdateNew) {
            // The flag is cleared before the listener runs, so a second tap is ignored until
            // showBtnCancel sets it again; without a listener the flag stays set.
            if (btnUpdate.isClick()) {
                if (listener != null) {
                    btnUpdate.setClick(false);
                    listener.onUpdateClick(this);
                }
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, @NonNull KeyEvent event) {
        // Back goes through handleCancel, then the event is still passed on to Dialog, whose own
        // back handling respects setCancelable.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleCancel();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void setOnClickCallback(OnUpgradeClickListener listener) {
        this.listener = listener;
    }

    public void showBtnCancel() {
        ImageView ivCancel = rootView.findViewById(R.id.ivCancel);
        // Shows the icon again only if the dialog was built cancelable, and re-enables update
        // taps.
        ivCancel.setVisibility(cancelable ? View.VISIBLE : View.GONE);
        getBtnUpdate().setClick(true);
    }

    public interface OnUpgradeClickListener {
        void onUpdateClick(Dialog dialog);

        void onCancelClick(Dialog dialog);
    }
}
