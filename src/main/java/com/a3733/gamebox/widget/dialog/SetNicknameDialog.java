/*
 * Dialog for changing the current user's nickname. BaseDialog supplies the activity, the title
 * slot and the view setup. When the dialog opens, the field is filled with the stored nickname.
 * Commit rejects empty input and sends the change to CloudApi behind a loading indicator. On
 * success it broadcasts the old and new names on RxBus, saves the returned user and closes the
 * dialog.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.UserManager;

import app.model.NicknameChange;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import api.CloudApi;
import api.ResponseCallback;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanUser;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import bus.RxBus;

import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;

/**
 * View fields are filled by the generated SetNicknameDialog_ViewBinding, which calls the base
 * binding first.
 */
public class SetNicknameDialog extends BaseDialog {
    @BindView(R.id.edtNickname)
    EditText edtNickname;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;

    public SetNicknameDialog(Activity activity) {
        super(activity);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_set_nickname;
    }

    @Override
    public String getDialogTitle() {
        return activity.getString(R.string.nickname_settings);
    }

    @Override
    public void initViews() {
        // With no current user the field starts empty, and the user must type a name before
        // committing.
        BeanUser uBeanUser = UserManager.getInstance().getCurrentUser();
        if (uBeanUser != null) {
            edtNickname.setText(uBeanUser.getNickname());
        }
    }

    @Override
    public void initListeners() {
        // The one-second throttle keeps a double tap from sending two change requests.
        RxView.clicks(btnCommit)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        commitNickname();
                    }
                });

        RxView.clicks(btnCancel)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }

    public final void commitNickname() {
        String nickname = getString(edtNickname);
        // Empty input shows an inline error on the field and makes no network call.
        if (TextUtils.isEmpty(nickname)) {
            edtNickname.requestFocus();
            edtNickname.setError(activity.getString(R.string.nickname_cannot_be_empty));
            return;
        }

        // The loading indicator is hidden on both error and success, so it never stays up after a
        // reply arrives.
        LoadingDialogUtil.show(activity);

        CloudApi.getInstance()
                .changeNickname(nickname, activity, new ResponseCallback<JBeanUser>() {
                    @Override
                    public void onError(int code, String msg) {
                        // On error the dialog stays open with the typed name, so the user can try
                        // again.
                        LoadingDialogUtil.dismiss();
                    }

                    @Override
                    public void openLogin(Activity activity) {
                        // When the server asks for login, the default handling runs first and then
                        // this dialog closes.
                        super.openLogin(activity);
                        SetNicknameDialog.this.dismiss();
                    }

                    @Override
                    public void onSuccess(JBeanUser data) {
                        LoadingDialogUtil.dismiss();

                        // The old name is read before saveUser replaces the stored user. Swapping
                        // these two steps would post the new name as both old and new.
                        RxBus.getDefault().post(new NicknameChange(
                                UserManager.getInstance().getCurrentUser().getNickname(), nickname));
                        UserManager.getInstance().saveUser(data.getData());
                        // The toast text comes from the server's reply message.
                        ToastUtils2.show(SetNicknameDialog.this.activity, data.getMsg());
                        SetNicknameDialog.this.dismiss();
                    }
                });
    }

}
