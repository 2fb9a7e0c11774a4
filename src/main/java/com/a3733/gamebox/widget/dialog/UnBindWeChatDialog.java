/*
 * Shows a password prompt for removing the WeChat link from the account and sends that password to
 * the server. Commit trims the password, rejects an empty one with a toast, starts the unbind
 * request and closes the dialog at once. The server's answer therefore arrives after the dialog is
 * gone and reaches the caller only through the listener set with setOnIWxBindListener.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.widget.Button;
import android.widget.EditText;

import api.CloudApi;
import api.ResponseCallback;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.jakewharton.rxbinding2.view.RxView;

import app.util2.ToastUtils2;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 微信解绑对话框
 */
public class UnBindWeChatDialog extends BaseDialog {
    /**
     * Receives the outcome of the unbind request: the flag is true when the server returns a
     * nonzero code and false when it returns zero.
     */
    public interface OnBindResultListener {
        void onBindResult(boolean bindFlag);
    }

    /**
     * Optional; when null, the server message is still shown as a toast but no one is told the
     * result.
     */
    public OnBindResultListener bindListener;
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    public UnBindWeChatDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_un_bind_we_chat;
    }

    @Override
    public String getDialogTitle() {
        return "微信解绑";
    }

    @Override
    public void initViews() {
    }

    @Override
    public void initListeners() {
        // throttleFirst drops further taps within one second of the first, so a double tap cannot
        // run the action twice.
        RxView.clicks(btnCancel)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)  //1秒内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });

        // The same one-second throttle keeps a double tap from sending two unbind requests.
        RxView.clicks(btnCommit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)  //1秒内只允许点击一次
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 解绑
                        String password = etPassword.getText().toString().trim();
                        // Input made only of spaces is trimmed to empty and stops here, so no
                        // request is sent and the dialog stays open.
                        if (isEmpty(password)) {
                            ToastUtils2.show(activity, "请输入密码");
                            return;
                        }

                        CloudApi.getInstance().unbindWx(activity, password, new ResponseCallback<JBeanBase>() {
                            @Override
                            public void onSuccess(JBeanBase jBeanBase) {
                                // The server message is shown whatever code comes back.
                                ToastUtils2.show(activity, jBeanBase.getMsg());

                                // A nonzero code is reported as true and zero as false; with no
                                // listener the method just returns after the toast.
                                if (jBeanBase.getCode() != 0) {
                                    if (bindListener == null) {
                                        return;
                                    }
                                    bindListener.onBindResult(true);
                                } else {
                                    if (bindListener == null) {
                                        return;
                                    }
                                    bindListener.onBindResult(false);
                                }
                            }

                            @Override
                            public void onError(int code, String msg) {
                            }
                        });


                        // Runs right after the request is started, not in its callback, so the
                        // dialog closes before any answer comes back; the callback still uses
                        // activity for its toast.
                        dismiss();

                    }
                });
    }

    /**
     * Returns this so it can be chained after the constructor, for example new
     * UnBindWeChatDialog(a).setOnIWxBindListener(l).
     */
    public UnBindWeChatDialog setOnIWxBindListener(OnBindResultListener iBindListener) {
        this.bindListener = iBindListener;
        return this;
    }

}
