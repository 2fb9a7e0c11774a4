/*
 * Shows a title-less dialog with a transparent window background for closing the account. The user
 * asks for a verification code for the stored mobile number, ticks a confirmation check box, types
 * the code and presses confirm. The constructor inflates the layout, binds the views and only then
 * wires the listeners. show() clears the code field, the check box and the code button each time
 * the dialog opens. A confirm press reaches the OnCloseAccountListener only when the box is
 * checked and the trimmed code is non-empty; otherwise the user sees a field error or a toast.
 */
package com.a3733.gamebox.widget.dialog;

import app.helper.AppUtils;

import app.settings.UserManager;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.widget.GetCodeButton;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

import app.util2.ToastUtils2;

public class CloseAccountDialog extends Dialog {

    public Activity activity;

    @BindView(R.id.btnGetCode)
    GetCodeButton btnGetCode;
    @BindView(R.id.cbCheck)
    CheckBox cbCheck;
    @BindView(R.id.etSecurityCode)
    EditText etSecurityCode;
    @BindView(R.id.tvSureClose)
    TextView tvSureClose;
    @BindView(R.id.tvCancelClose)
    TextView tvCancelClose;

    /**
     * Optional listener; when it is null, a valid confirm press does nothing.
     */
    public OnCloseAccountListener listener;

    public CloseAccountDialog(@NonNull Activity activity) {
        super(activity);
        this.activity = activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        //去掉默认的一些样式
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View view = View.inflate(activity, R.layout.dialog_close_account, null);
        setContentView(view);

        // Binding must come before initListeners, which uses btnGetCode, tvSureClose and the other
        // bound views; without it they would be null.
        ButterKnife.bind(this, view);

        initListeners(activity);
    }

    /**
     * Static accessor the anonymous listeners below use to reach the activity through
     * CloseAccountDialog.this.
     */
    public static Activity getActivity(CloseAccountDialog dialog) {
        return dialog.activity;
    }

    public final void initListeners(@NonNull Activity activity) {

        // Passes 60 to the button together with a function run on each code request. With a stored
        // mobile it asks AppUtils to send a code with type "9" and the country code as a string,
        // then emits true. With no mobile it returns an empty observable, so nothing is emitted.
        btnGetCode.init(this.activity, 60, new Function<Object, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(@io.reactivex.annotations.NonNull Object o) throws Exception {
                String mobile = UserManager.getInstance().getMobile2();
                if (!TextUtils.isEmpty(mobile)) {
                    int countryCode = UserManager.getInstance().getCountryCode();
                    AppUtils.onGetCodeClick(activity, mobile, "9", String.valueOf(countryCode), btnGetCode);
                    return Observable.just(true);
                } else {
                    return Observable.empty();
                }
            }
        });

        // throttleFirst keeps the first click in each 500 ms window and drops the rest, so a
        // double tap submits once.
        RxView.clicks(tvSureClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (cbCheck.isChecked()) {
                            String securityCode = etSecurityCode.getText().toString().trim();
                            if (!TextUtils.isEmpty(securityCode)) {
                                if (listener != null) {
                                    // isCheck is always true here, since this branch runs only
                                    // when the box is checked.
                                    listener.onSubmit(true, securityCode);
                                }
                            } else {
                                // An empty code keeps the dialog open and points the user at the
                                // field, showing the security_code string as the error.
                                etSecurityCode.requestFocus();
                                etSecurityCode.setError(getActivity(CloseAccountDialog.this).getString(R.string.security_code));
                            }
                        } else {
                            // An unchecked box blocks submission even when a code has been typed.
                            ToastUtils2.showToast(getContext(), getActivity(CloseAccountDialog.this).getString(R.string.please_see_the_prompt_for_details));
                        }
                    }
                });

        RxView.clicks(tvCancelClose)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        dismiss();
                    }
                });
    }


    /**
     * Returns this so it can be chained after the constructor.
     */
    public CloseAccountDialog setOnICloseAccountListener(OnCloseAccountListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // The reset runs after super.show(), so a reopened dialog never shows the code, tick or
        // countdown left from an earlier opening.
        super.show();
        if (etSecurityCode != null) {
            etSecurityCode.setText("");
            etSecurityCode.clearFocus();
        }

        if (cbCheck != null) {
            cbCheck.setChecked(false);
        }
        if (btnGetCode != null) {
            btnGetCode.reset();
        }
    }

    /**
     * Receives the entered code when the user confirms with the box checked.
     */
    public interface OnCloseAccountListener {
        void onSubmit(boolean isCheck, String code);
    }
}
