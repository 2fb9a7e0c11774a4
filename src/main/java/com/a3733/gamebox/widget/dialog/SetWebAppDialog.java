/*
 * Shows a dialog for editing the web app address. The constructor fills the field with the stored
 * test address when one exists, otherwise with the regular address. Commit runs submit, which
 * rejects an empty entry or saves it as the test address and closes, and then calls the
 * OnChooseListener set through setOnChoose. Cancel closes the dialog, and the debug link closes it
 * and opens DebugActivity.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.PrefsManager;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.pccloud.ui.mine.DebugActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util2.ActivityUtils;

public class SetWebAppDialog extends BaseDialog {
    @BindView(R.id.edtUrl)
    EditText edtUrl;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.btnDebug)
    TextView btnDebug;

    public OnChooseListener mListener;

    public SetWebAppDialog(Activity activity) {
        super(activity);
        String webAppUrl = PrefsManager.getInstance().getWebAppUrl();
        String testWebAppUrl = PrefsManager.getInstance().getWebAppUrlTest();
        // 测试地址优先
        if (!TextUtils.isEmpty(testWebAppUrl)) {
            webAppUrl = testWebAppUrl;
        }
        // edtUrl is read right after super(), so the views must already be bound by the time the
        // base constructor returns.
        edtUrl.setText(webAppUrl);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_web_app;
    }

    @Override
    public String getDialogTitle() {
        return activity.getString(R.string.setting);
    }

    @Override
    public void initViews() {

    }

    @Override
    public void initListeners() {
        // throttleFirst lets only the first tap in each one-second window through, so two taps 300
        // ms apart commit once. A commit tap does nothing unless a listener was set.
        RxView.clicks(btnCommit).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (mListener != null) {
                        submit();
                        mListener.onChoose();
                    }
                }
            });

        RxView.clicks(btnCancel).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    dismiss();
                }
            });
        RxView.clicks(btnDebug).throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    dismiss();
                    ActivityUtils.startActivity(activity, DebugActivity.class);
                }
            });
    }

    /**
     * An empty entry puts an error on the field, focuses it and leaves the dialog open. Otherwise
     * the value becomes the test address, which the constructor prefers the next time the dialog
     * opens.
     */
    public final void submit() {
        String webAppUrl = getString(edtUrl);
        if (isEmpty(webAppUrl)) {
            edtUrl.setError(activity.getString(R.string.please_enter_the_address));
            edtUrl.requestFocus();
            return;
        }
        PrefsManager.getInstance().setWebAppUrlTest(webAppUrl);
        dismiss();
    }

    /**
     * Returns this so the call can be chained after construction.
     */
    public SetWebAppDialog setOnChoose(OnChooseListener listener) {
        this.mListener = listener;
        return this;
    }

    public interface OnChooseListener {
        void onChoose();
    }
}
