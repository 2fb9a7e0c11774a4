/*
 * Lets the user bind a phone number, or unbind the one already on the account. initViews reads the
 * stored number: if one is present, the phone field is locked and the flow is unbind; otherwise
 * the flow is bind with country code 86. On commit, binding goes straight to the server. Unbinding
 * first asks whether the account has a password, then shows a confirmation when the answer's code
 * is nonzero, or a set-password prompt when that request fails. Each bind or unbind request runs
 * under a loading dialog, and on success the stored country code is updated and the dialog closes.
 */
package com.a3733.gamebox.widget.dialog;

import app.settings.UserManager;

import app.helper.ActionNavigator;
import app.helper.AppUtils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import api.CloudApi;
import api.ResponseCallback;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.util2.LoadingDialogUtil;
import app.util2.ToastUtils2;
import app.util2.DialogUtils2;

public class BindPhoneDialog extends BaseDialog implements TextWatcher {

    @BindView(R.id.edtPhone)
    EditText edtPhone;
    @BindView(R.id.edtCode)
    EditText edtCode;
    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;
    @BindView(R.id.btnCancel)
    Button btnCancel;
    @BindView(R.id.btnCommit)
    Button btnCommit;
    @BindView(R.id.btnDeletePhone)
    ImageView btnDeletePhone;

    public String boundPhone; // 已绑定的手机号，为空表示，还没绑定
    // 不设初始值：initViews() 在父类构造中调用，字段初始值会覆盖其结果
    public int countryCode;

    public BindPhoneDialog(Activity context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_bind_phone;
    }

    @Override
    public String getDialogTitle() {
        // Called by the base constructor after initViews, so boundPhone is already loaded here.
        if (isEmpty(boundPhone)) {
            return activity.getString(R.string.bind_mobile_number);
        } else {
            return activity.getString(R.string.unbind_mobile_phone_number);
        }
    }

    @Override
    public void initViews() {
        // This result decides the whole flow: null or empty means bind, anything else means
        // unbind.
        boundPhone = UserManager.getInstance().getMobile2();
        if (!isEmpty(boundPhone)) {
            edtPhone.setText(boundPhone);
            // Locked so the number being unbound cannot be edited; the cursor moves to the code
            // field instead.
            edtPhone.setEnabled(false);
            edtCode.requestFocus();

            countryCode = UserManager.getInstance().getCountryCode();
        } else {
            // The country code used for a new binding; nothing in this dialog changes it.
            countryCode = 86;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void initListeners() {
        // Drives the visibility of the clear-phone icon.
        edtPhone.addTextChangedListener(this);

        // Per click, the function returns Observable.empty() when the phone is blank, or
        // just(true) after the code request has been issued.
        btnGetCode.init(activity, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@NonNull Object o) throws Exception {
                String phone = getString(edtPhone);
                if (isEmpty(phone)) {
                    edtPhone.requestFocus();
                    // The transparent drawable replaces the default error icon, so only the
                    // message shows.
                    edtPhone.setError(activity.getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
                    return Observable.empty();
                }

                // "5" when binding and "6" when unbinding; the country code is passed as text,
                // e.g. "86".
                String type = isEmpty(boundPhone) ? "5" : "6";
                AppUtils.onGetCodeClick(activity, phone, type, String.valueOf(countryCode), btnGetCode);
                return Observable.just(true);
            }
        });
        RxView.clicks(btnCommit).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String phone = getString(edtPhone);
                        if (isEmpty(phone)) {
                            edtPhone.requestFocus();
                            edtPhone.setError(activity.getString(R.string.please_enter_your_mobile_number), new ColorDrawable(Color.TRANSPARENT));
                            return;
                        }

                        String code = getString(edtCode);
                        if (isEmpty(code)) {
                            edtCode.requestFocus();
                            // Unlike the phone field, this keeps the default error icon.
                            edtCode.setError(activity.getString(R.string.security_code));
                            return;
                        }

                        if (isEmpty(boundPhone)) { // 未绑定，则进行绑定
                            bindPhone(phone, code);
                        } else { // 已绑定，进行解绑，先检查是否已设置密码
                            // The code is not checked here; it is sent later with unbindPhone,
                            // after the user confirms.
                            CloudApi.getInstance().requestHasPassword(activity, new ResponseCallback<JBeanBase>() {
                                @Override
                                public void onSuccess(JBeanBase data) {
                                    // Only a nonzero code moves on to the confirmation dialog,
                                    // which passes the same phone and code on to unbindPhone.
                                    if (data.getCode() != 0) {
                                        showUnbindTipDialog(phone, code);
                                    }
                                }

                                @Override
                                public void onError(int code, String msg) {
                                    // 获取失败时提示设置密码
                                    showSetPasswordDialog();
                                }
                            });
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
        RxView.clicks(btnDeletePhone).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clearing only works while binding; a bound number stays in the field.
                        if (isEmpty(boundPhone))
                            edtPhone.setText("");
                    }
                });
    }

    /**
     * Shows a message whose action button opens password reset; this dialog itself stays open.
     */
    public final void showSetPasswordDialog() {
        String tip = activity.getString(R.string.your_current_account_has_not_set_a_password);
        DialogUtils2.showMessageWithAction(activity, tip, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ActionNavigator.openPasswordReset(activity, "");
            }
        });
    }

    /**
     * phone and code are captured, so the unbind uses exactly what was entered at commit time.
     */
    public final void showUnbindTipDialog(String phone, String code) {
        UnBindPhoneTipDialog dialog = new UnBindPhoneTipDialog(activity);
        dialog.setOnUnbindListener(new UnBindPhoneTipDialog.OnUnbindListener() {
            @Override
            public void onUnbind() {
                unbindPhone(phone, code);
            }
        });
        dialog.show();
    }

    /**
     * On success, shows the server's message, stores the country code used, and closes; on error,
     * only the loading dialog goes, leaving the form open for a retry.
     */
    public final void bindPhone(String phone, String code) {
        LoadingDialogUtil.show(activity);
        CloudApi.getInstance().bindPhone(phone, code, String.valueOf(countryCode), activity, new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase data) {
                LoadingDialogUtil.dismiss();
                ToastUtils2.showToast(activity, data.getMsg());
                UserManager.getInstance().updateCountryCode(countryCode);
                dismiss();
            }

            @Override
            public void onError(int statusCode, String error) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    public final void unbindPhone(String phone, String code) {
        LoadingDialogUtil.show(activity);
        CloudApi.getInstance().unbindPhone(phone, code, String.valueOf(countryCode), activity, new ResponseCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase data) {
                LoadingDialogUtil.dismiss();
                ToastUtils2.showToast(activity, data.getMsg());
                // After unbinding the stored country code becomes 0, whereas binding stores the
                // code that was used.
                UserManager.getInstance().updateCountryCode(0);
                dismiss();
            }

            @Override
            public void onError(int statusCode, String error) {
                LoadingDialogUtil.dismiss();
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (isEmpty(boundPhone)) { // 未绑定，可更改手机号
            // Only while binding does each edit update the clear icon; with a bound number it
            // stays as laid out.
            btnDeletePhone.setVisibility(count == 0 ? View.INVISIBLE : View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
