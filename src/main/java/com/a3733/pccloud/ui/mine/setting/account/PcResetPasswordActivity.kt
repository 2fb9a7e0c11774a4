/*
 * Lets the user reset or change a password with a phone number, a security code and a new
 * password. The phone field is filled from the intent, and a "boolean" extra picks the title. All
 * three fields share one TextWatcher, which turns the OK button on only when every field has text.
 * The get-code button runs requestSecurityCode through the callback given to its init. The OK
 * button runs submitReset, which checks the fields in order and then sends resetPassword with a
 * loading dialog shown.
 */
package com.a3733.pccloud.ui.mine.setting.account

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import api.CloudApi
import api.ResponseCallback
import app.helper.AppUtils
import app.settings.UserManager
import app.util.KeyboardUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.ActivityUserResetPasswordBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class PcResetPasswordActivity : BaseVBActivity<ActivityUserResetPasswordBinding>(),
    TextWatcher {

    /**
     * Sent as the string "86" with both the security-code request and the reset request.
     */
    private val countryCode = 86

    /**
     * Phone number that start() puts in the "content" extra; it pre-fills etPhone and may be null.
     */
    var content: String? = null

    /**
     * True shows the "忘记密码" title, false shows "修改密码"; it is read from the "boolean" extra and
     * defaults to false.
     */
    var forgetMode = false

    override fun getLayoutId(): Int = R.layout.activity_user_reset_password

    override fun initData2() {
        content = intent.getStringExtra("content")
        forgetMode = intent.getBooleanExtra("boolean", false)
    }

    override fun init() {
        initView()
        initListener()
    }

    /**
     * Sets the delete button's visibility first, while the phone field may still be empty, so the
     * button is correct even before any text change.
     */
    private fun initView() {
        binding.btnDeletePhone.visibility = if (isEmptyText(
                textOf(binding.etPhone)
            )) View.GONE else View.VISIBLE

        binding.etPhone.addTextChangedListener(this)
        binding.etSecurityCode.addTextChangedListener(this)
        binding.etPassword.addTextChangedListener(this)

        // The listeners are registered before this call, so a non-empty pre-filled number fires
        // onTextChanged and shows the delete button.
        binding.etPhone.setText(this.content)

        // The number 60 and the callback go to the custom button's own init; the callback is where
        // the code is actually requested.
        binding.btnGetCode.init(
            this, 60
        ) {
            requestSecurityCode()
        }

        // Starts disabled; onTextChanged turns it on again once all three fields have text.
        binding.btnOk.isEnabled = false
    }

    /**
     * The Disposables returned by subscribe are not kept, so these subscriptions live as long as
     * the views emit clicks.
     */
    @SuppressLint("CheckResult")
    private fun initListener() {
        RxView.clicks(binding.btnDeletePhone)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                clearPhone()
            }

        // This click stream only flags an empty phone number; it does not request a code.
        RxView.clicks(binding.btnGetCode)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                showPhoneError()
            }

        RxView.clicks(binding.btnOk)
            .throttleFirst(1000, TimeUnit.MILLISECONDS)
            .subscribe {
                submitReset()
            }
    }

    override fun initToolbar() {
        super.initToolbar()
        setupBackNavigation()
        setToolbarLineViewVisibility(View.GONE)
        // Relies on forgetMode having been read from the intent in initData2 before this point.
        setTitleText(if (forgetMode) "忘记密码" else "修改密码")
        toolbar.setTitleBgColor(R.color.transparent)
        toolbar.setBackgroundResource(R.color.transparent)
        findViewById<View?>(R.id.viewStatusBar)?.setBackgroundResource(R.color.transparent)

    }

    private fun clearPhone() {
        binding.etPhone.setText("")
    }

    /**
     * Focuses the phone field and sets an error with a transparent icon, so only the message
     * shows; a non-empty number does nothing here.
     */
    private fun showPhoneError() {
        val phoneNumber = textOf(binding.etPhone)
        if (isEmptyText(
                phoneNumber
            )
        ) {
            binding.etPhone
                .requestFocus()
            binding.etPhone
                .setError(
                    getString(
                        R.string.please_enter_your_mobile_number
                    ), ColorDrawable(Color.TRANSPARENT)
                )
        }
    }

    /**
     * Returns an empty Observable, which emits nothing, when the phone is blank. Otherwise it
     * hands the number, the literal "2" and the country code to AppUtils.onGetCodeClick and
     * returns an Observable that emits true once.
     */
    private fun requestSecurityCode(): ObservableSource<Boolean> {
        val phoneNumber = textOf(binding.etPhone)
        if (isEmptyText(
                phoneNumber
            )
        ) {
            binding.etPhone
                .requestFocus()
            binding.etPhone
                .setError(
                    getString(
                        R.string.please_enter_your_mobile_number
                    ), ColorDrawable(Color.TRANSPARENT)
                )
            return Observable.empty()
        }
        AppUtils.onGetCodeClick(
            selfActivity,
            phoneNumber,
            "2",
            countryCode.toString(),
            binding.btnGetCode
        )
        return Observable.just(true)
    }

    /**
     * Checks phone, code, password and then length, stopping at the first failure. That field gets
     * focus and an error message. For example, a password "12345" fails the length check and
     * "123456" passes it.
     */
    private fun submitReset() {
        val phoneNumber = textOf(binding.etPhone)
        if (isEmptyText(
                phoneNumber
            )
        ) {
            binding.etPhone
                .requestFocus()
            binding.etPhone
                .setError(
                    getString(
                        R.string.please_enter_your_mobile_number
                    ), ColorDrawable(Color.TRANSPARENT)
                )
            return
        }
        val securityCode = textOf(binding.etSecurityCode)
        if (isEmptyText(
                securityCode
            )
        ) {
            binding.etSecurityCode
                .requestFocus()
            run {
                binding.etSecurityCode.error =
                    getString(R.string.security_code)
                return
            }
        }
        val newPassword = textOf(binding.etPassword)
        if (isEmptyText(
                newPassword
            )
        ) {
            binding.etPassword
                .requestFocus()
            run {
                binding.etPassword
                    .setError(
                        getString(
                            R.string.please_enter_a_new_password
                        )
                    )
                return
            }
        }
        if (newPassword.length < 6) {
            binding.etPassword
                .requestFocus()
            run {
                binding.etPassword
                    .setError(
                        getString(
                            R.string.the_new_password_cannot_be_less_than_6_digits
                        )
                    )
                return
            }
        }
        resetPassword(phoneNumber, securityCode, newPassword)
    }

    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {}

    /**
     * The same watcher serves all three fields, so it reads every field again instead of trusting
     * charSequence, which is only the field that changed.
     */
    override fun onTextChanged(
        charSequence: CharSequence?,
        i: Int,
        i2: Int,
        i3: Int
    ) {
        // 当手机号码，密码，验证码都不为空时,确认按钮才可点击
        binding.btnOk.isEnabled = !isEmptyText(
            binding.etPhone.text
        ) && !isEmptyText(
            binding.etSecurityCode.text
        ) && !isEmptyText(
            binding.etPassword.text
        )

        // 当手机号码不为空时,显示清除手机号码按钮
        binding.btnDeletePhone.visibility = if (isEmptyText(
                binding.etPhone.text
            )
        ) View.GONE else View.VISIBLE
    }

    override fun afterTextChanged(editable: Editable?) {}

    /**
     * Hides the keyboard before closing, and this also runs when a successful reset finishes the
     * screen.
     */
    override fun finish() {
        KeyboardUtils.hideKeyboard(
            selfActivity
        )
        super.finish()
    }

    /**
     * 重置密码
     *
     * @param phoneNumber    手机号码
     * @param securityCode   验证码
     * @param newPassword    新密码
     */
    private fun resetPassword(
        phoneNumber: String,
        securityCode: String,
        newPassword: String
    ) {
        // The dialog is dismissed in both callbacks, so it closes whatever the outcome.
        LoadingDialogUtil.show(selfActivity)
        CloudApi.getInstance().resetPassword(
            phoneNumber,
            securityCode,
            countryCode.toString(),
            newPassword,
            selfActivity,
            "",
            "",
            object : ResponseCallback<JBeanBase?>() {
                // On error the dialog closes but the screen stays open and no message is shown, so
                // the user can retry.
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                }

                // Shows the server's msg only when the bean and its msg are non-null, then closes
                // the screen.
                override fun onSuccess(bean: JBeanBase?) {
                    LoadingDialogUtil.dismiss()
                    if (bean != null && bean.msg != null) {
                        ToastUtils2.show(selfActivity, bean.msg)
                    }
                    finish()
                }
            })
    }


    companion object {
        /**
         * The extra keys "content" and "boolean" must match the ones initData2 reads. When no
         * number is given, content defaults to UserManager's mobile2.
         */
        fun start(activity: Activity, content: String? = UserManager.getInstance().mobile2, forgetMode: Boolean = false) {
            val intent = Intent(activity, PcResetPasswordActivity::class.java)
            intent.putExtra("content", content)
            intent.putExtra("boolean", forgetMode)
            activity.startActivity(intent)
        }
    }
}
