/*
 * Runs a phone login screen with two modes, verification code (1) and password (2). One
 * TextWatcher, this activity, is shared by the phone, code and password fields. On every edit it
 * recomputes whether login is allowed and which label the get-code button shows. requestVerifyCode
 * stores the number a code was requested for in phone, and later edits are compared with it. login
 * checks the inputs, then requires the agreement box, showing a privacy dialog whose "agree" ticks
 * the box and calls login again. A successful login saves the user's mobile, returns RESULT_OK and
 * finishes.
 */
package com.a3733.pccloud.ui.mine

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.Editable
import android.text.Html
import android.text.InputFilter
import android.text.InputType
import android.text.TextWatcher
import android.view.View
import android.widget.CompoundButton
import androidx.appcompat.widget.Toolbar
import app.analytics.SensorsDataMagic
import api.ApiPaths
import app.helper.AppUtils
import app.settings.PrefsManager
import app.settings.UserManager
import app.util2.ActivityUtils
import app.util2.DensityUtil
import app.util.KeyboardUtils
import app.util2.ToastUtils2
import util.ViewUtils
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.BeanUser
import com.a3733.gamebox.databinding.ActivityPcLoginBinding
import com.a3733.gamebox.ui.etc.WebViewActivity
import com.a3733.gamebox.util.URLSpanUtil
import com.a3733.gamebox.widget.dialog.UserPrivacyDialog
import com.a3733.pccloud.ui.mine.setting.account.PcResetPasswordActivity
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

class PcLoginActivity : BaseVBActivity<ActivityPcLoginBinding>(), TextWatcher {

    /**
     * Set only in requestVerifyCode, to the trimmed number a code was requested for; onTextChanged
     * compares the phone field with it.
     */
    var phone: String? = null
    /**
     * Taken from the "name" intent extra; if that is empty, the last saved login phone is used.
     * initView uses it to fill in the form.
     */
    var userName: String? = null
    // 1 = verification code login, 2 = password login
    private var loginMode = 1
    /**
     * Passed as a string to AppUtils.onGetCodeClick and to loginWithAccount; it is separate from
     * the 60 passed to btnGetCode.init.
     */
    val codeCountdown = 86

    override fun getLayoutId(): Int {
        return R.layout.activity_pc_login
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initListener()
        initView()
    }

    override fun initData2() {
        val intent = intent
        userName = intent?.getStringExtra("name")
        if (isEmptyText(userName)) {
            userName = PrefsManager.getInstance().lastLoginPhone
        }
    }

    fun initListener() {
        binding.apply {
            etPhone.addTextChangedListener(this@PcLoginActivity)
            etSecurityCode.addTextChangedListener(this@PcLoginActivity)
            etPassword.addTextChangedListener(this@PcLoginActivity)

            // The callback returns an empty Observable when the phone field is blank and
            // Observable.just(true) once a code request has been made.
            btnGetCode.init(this@PcLoginActivity, 60, { requestVerifyCode(it) })

            // The saved value is applied before the change listener is attached, so restoring it
            // neither writes the preference again nor sends a tracking event.
            cbSavePassword.isChecked = PrefsManager.getInstance().isSavePassword
            cbSavePassword.setOnCheckedChangeListener(::onSavePasswordChanged)

            RxView.clicks(btnDeletePhone)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(::clearPhone)

            RxView.clicks(tvMode)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(::switchLoginMode)

            RxView.clicks(btnForgotPassword)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(::openResetPassword)

            RxView.clicks(btnLogin)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(::onLoginClicked)
        }
    }

    fun initView() {
        ActivityUtils.setStatusBarDarkMode(mActivity, true)

        binding.apply {
            etPassword.setPadding(
                DensityUtil.dp(20f),
                0,
                DensityUtil.dp(50f),
                0
            )

            etPassword.setClickRegSize(DensityUtil.dp(45f))

            ViewUtils.setToolbarTopPadding(toolbar, DensityUtil.getStatusBarHeight(resources))

            // The button stays disabled until onTextChanged sees a phone together with a code or
            // password; setText calls below can enable it straight away.
            btnLogin.isEnabled = false

            // The TextWatchers are already attached by initListener, so filling these fields
            // re-runs onTextChanged and updates the login button.
            if (!userName.isNullOrEmpty()) {
                etPhone.setText(userName)
                val password = PrefsManager.getInstance().lastLoginPassword
                etPassword.setText(password)
            }

            val formatString = getString(R.string.by_logging_in_you_have_agreed).format(
                ApiPaths.AgreementUrls.getUserAgreementUrl(),
                ApiPaths.AgreementUrls.getPrivacyPolicyUrl()
            )
            // Html.fromHtml turns the formatted text, which carries the agreement and privacy
            // URLs, into link spans. URLSpanUtil then colours them and opens a tapped link in
            // WebViewActivity.
            includeAgree.cbCheck.text = Html.fromHtml(formatString)
            // The agreement box starts unticked on every launch, so login shows the privacy dialog
            // unless the user ticks it.
            includeAgree.cbCheck.isChecked = false
            URLSpanUtil.process(
                binding.includeAgree.cbCheck,
                Color.parseColor("#2879F1"), false
            ) { s -> openWebPage(s) }
        }

        setLoginMode(1)
    }

    override fun setupToolbar(toolbar: Toolbar) {
        toolbar.title = ""
        super.setupToolbar(toolbar)
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    /**
     * Example: in mode 2 with phone "abc" and an empty password, the button is disabled; typing
     * "x" enables it. The 6-character minimum is checked only in login.
     */
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        binding.apply {
            btnDeletePhone.visibility = if (isEmptyText(etPhone.text)) View.GONE else View.VISIBLE
            val validPassword = if (loginMode == 2) !isEmptyText(etPassword.text) else !isEmptyText(etSecurityCode.text)
            btnLogin.isEnabled = !isEmptyText(etPhone.text) && validPassword
            // The code button's label changes only while the phone field has focus, in code mode,
            // after a code was requested and once btnGetCode.isEndSend is true. If the number
            // matches phone, voice code is enabled with a "not received" label; otherwise the
            // label goes back to "get code".
            if (etPhone.isFocused && loginMode == 1 && !isEmptyText(phone)) {
                if (btnGetCode.isEndSend) {
                    val codeButton = btnGetCode
                    if (phone == etPhone.text.toString()) {
                        btnGetCode.setEnableVoiceCode(true)
                        codeButton.setText(R.string.verification_code_not_received)
                    } else {
                        btnGetCode.setEnableVoiceCode(false)
                        codeButton.setText(R.string.get_verification_code)
                    }
                }
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }

    @SensorsDataInstrumented
    private fun onSavePasswordChanged(button: CompoundButton, isChecked: Boolean) {
        PrefsManager.getInstance().isSavePassword = isChecked
        SensorsDataAutoTrackHelper.trackViewOnClick(button)
    }

    /**
     * Any value other than 2 selects code mode. loginMode is set first, so the onTextChanged calls
     * fired by the setText calls below use the new mode.
     */
    fun setLoginMode(mode: Int) {
        loginMode = mode
        binding.apply {
            if (mode == 2) {
                tvTitle.text = "密码登录"
                tvTips.visibility = View.INVISIBLE
                rlPassword.visibility = View.VISIBLE
                rlPasswordSave.visibility = View.VISIBLE
                llCode.visibility = View.GONE
                tvMode.text = "验证码登录"
                // Assigning the text to itself fires the TextWatcher, so the login button is
                // re-checked against the password field.
                etPassword.text = etPassword.text
                etPhone.inputType = InputType.TYPE_CLASS_TEXT
                etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(20))
                etPhone.hint = "请输入用户名/手机号"
            } else {
                tvTitle.text = "验证码登录"
                tvTips.visibility = View.VISIBLE
                rlPassword.visibility = View.GONE
                rlPasswordSave.visibility = View.INVISIBLE
                llCode.visibility = View.VISIBLE
                tvMode.text = "密码登录"
                // Same self-assignment, so the button is re-checked against the code field in code
                // mode.
                etSecurityCode.text = etSecurityCode.text
                etPhone.inputType = InputType.TYPE_CLASS_NUMBER
                etPhone.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(11))
                etPhone.hint = "请输入手机号"
                // A user name such as "abc" is cleared on entering code mode because the field
                // becomes numeric with an 11-digit limit; an empty field also fails isDigits and
                // is just set to "" again.
                if (!isDigits(etPhone.text.toString())) {
                    etPhone.setText("")
                }
            }
        }
    }

    fun isDigits(str: String?): Boolean {
        // "\\d+" needs at least one digit: null and "" give false, "138" gives true.
        return str?.matches(Regex("\\d+")) ?: false
    }

    private fun clearPhone(o: Any) {
        binding.etPhone.setText("")
    }

    private fun switchLoginMode(o: Any) {
        binding.apply {
            setLoginMode(if (loginMode == 2) 1 else 2)
        }
    }

    private fun requestVerifyCode(it: Any): ObservableSource<Boolean?> {
        val s = getTextTrimmed(binding.etPhone)
        binding.apply {
            // Focus moves to the code field first; if the phone is blank, it goes back to the
            // phone field with an error message and a transparent error icon.
            etSecurityCode.isFocusable = true
            etSecurityCode.isFocusableInTouchMode = true
            etSecurityCode.requestFocus()
            if (isEmptyText(s)) {
                etPhone.requestFocus()
                etPhone.setError(getString(R.string.please_enter_your_mobile_number), ColorDrawable(Color.TRANSPARENT))
                return Observable.empty<Boolean?>()
            }
            phone = s
            // The code is requested with the trimmed phone, a fixed "1", codeCountdown and the
            // button.
            AppUtils.onGetCodeClick(mActivity, s, "1", codeCountdown.toString(), btnGetCode)
            SensorsDataMagic.track("getcode_click")
            return Observable.just(true)
        }
    }

    private fun openResetPassword(o: Any) {
        PcResetPasswordActivity.start(mActivity, binding.etPhone.text.toString(), true)
    }

    override fun finish() {
        // The keyboard is hidden before every finish, including the one after a successful login.
        KeyboardUtils.hideKeyboard(mActivity)
        super.finish()
    }

    private fun onLoginClicked(o: Any) {
        login()
    }

    /**
     * Checks run in this order: phone, then the password or code for the current mode, then the
     * agreement box. Example: in password mode, "12345" stops at the 6-character check.
     */
    fun login() {
        val bPhone = getTextTrimmed(binding.etPhone)
        if (isEmptyText(bPhone)) {
            ToastUtils2.show(mActivity, getString(R.string.please_enter_your_mobile_number))
            return
        }

        val bPassword = getTextTrimmed(binding.etPassword)
        val bCode = getTextTrimmed(binding.etSecurityCode)
        if (loginMode == 2) {
            if (isEmptyText(bPassword)) {
                ToastUtils2.show(mActivity, getString(R.string.please_input_a_password))
                return
            }
            if (bPassword.length < 6) {
                ToastUtils2.show(mActivity, getString(R.string.the_password_cannot_be_less_than_6_digits))
                return
            }
        } else if (isEmptyText(bCode)) {
            ToastUtils2.show(mActivity, getString(R.string.security_code))
            return
        }

        if (!binding.includeAgree.cbCheck.isChecked) {
            showPrivacyDialog()
            return
        }

        val listener: UserManager.LoginListener = object : UserManager.LoginListener {
            override fun onSuccess(user: BeanUser) {
                // A null mobile is stored as an empty string.
                PrefsManager.getInstance().lastLoginPhone = user.mobile ?: ""
                setResult(Activity.RESULT_OK)
                finish()
            }

            // Failure does nothing here; the screen stays open with its inputs unchanged.
            override fun onFailure(msg: String) {
            }
        }

        // Mode 2 calls loginWithCaptcha with the password and the save-password choice; code mode
        // calls loginWithAccount with the code and codeCountdown.
        if (loginMode == 2) {
            UserManager.getInstance().loginWithCaptcha(mActivity, bPhone, bPassword, binding.cbSavePassword.isChecked, listener)
        } else {
            UserManager.getInstance().loginWithAccount(mActivity, bPhone, bCode, codeCountdown.toString(), listener)
        }
    }

    fun showPrivacyDialog() {
        val dialog = UserPrivacyDialog(mActivity)
        dialog.setOnUserChoose { this.onPrivacyChosen(it) }
        dialog.show()
    }

    private fun onPrivacyChosen(agree: Boolean) {
        // Agreeing ticks the box before retrying, so the retried login passes the agreement check;
        // declining does nothing.
        if (agree) {
            binding.includeAgree.cbCheck.isChecked = true
            login()
        }
    }

    private fun openWebPage(u: String) {
        WebViewActivity.start(mActivity, u)
    }
}
