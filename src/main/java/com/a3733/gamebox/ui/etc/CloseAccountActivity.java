/*
 * Builds the page in three steps: it loads the server's notice into tvTips, opens the code dialog
 * from the button, and sends the entered code to cancelUser. A loading dialog covers the request.
 * On success, the page shows the server's message, closes the code dialog, logs the user out and
 * finishes. On failure, it only hides the loading dialog.
 */
package com.a3733.gamebox.ui.etc;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanUserCancelTips;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.widget.dialog.CloseAccountDialog;

import api.CloudApi;
import api.ResponseCallback;
import app.settings.UserManager;
import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

/**
 * Closing the account (account and security): shows the server's notice for closing, and the
 * code dialog whose code closes the account; the user is then logged out.
 */
public class CloseAccountActivity extends BaseActivity {

    private TextView tvTips;
    /**
     * Created on the first button press and reused afterwards, so the entered code stays in the
     * dialog between opens.
     */
    private CloseAccountDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_close_account;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setupBackNavigation();
        setTitleText(getString(R.string.close_account_pcscreens));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tvTips = findViewById(R.id.tvTips);
        findViewById(R.id.btnCloseAccount).setOnClickListener(this::showCodeDialog);
        // A failed notice load is ignored, and tvTips keeps whatever text the layout gives it.
        CloudApi.getInstance().requestCancelTips(this, new ResponseCallback<JBeanUserCancelTips>() {
            @Override
            public void onError(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanUserCancelTips tips) {
                // A null reply or null data leaves the text untouched.
                if (tips != null && tips.getData() != null) {
                    tvTips.setText(tips.getData().getContent());
                }
            }
        });
    }

    private void showCodeDialog(View v) {
        if (dialog == null) {
            // The dialog's check flag is dropped; only the code reaches cancelUser.
            dialog = new CloseAccountDialog(this).setOnICloseAccountListener((isCheck, code) -> cancelUser(code));
        }
        dialog.show();
    }

    private void cancelUser(String code) {
        LoadingDialogUtil.show(this);
        CloudApi.getInstance().cancelUser(this, code, new ResponseCallback<JBeanBase>() {
            @Override
            public void onError(int code, String msg) {
                // On error, the code dialog stays open and no message is shown.
                LoadingDialogUtil.dismiss();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                // Runs in this order: hide the loading dialog, show the server's message, close
                // the code dialog, log out, then finish the page.
                LoadingDialogUtil.dismiss();
                ToastUtils2.show(CloseAccountActivity.this, bean.getMsg());
                dialog.dismiss();
                UserManager.getInstance().logout(null);
                finish();
            }
        });
    }
}
