/*
 * Shows a dialog that collects a phone number and an SMS code and sends them to
 * CloudApi.bindBoxAccount to register or bind an account. initView fills in the phone field, and
 * initListener sets the texts, attaches this dialog as TextWatcher to both inputs, and wires the
 * code button and the throttled close and submit clicks. requestVerifyCode stores the number it
 * sent a code to in sentPhone. onTextChanged compares later phone edits with that number to switch
 * the button between voice-code and fresh-code modes. bindAccount validates both fields, then on
 * success posts AccountBindEvent on RxBus and dismisses.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import api.CloudApi
import api.ResponseCallback
import app.analytics.SensorsDataMagic
import app.comment.AccountBindEvent
import app.helper.AppUtils
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.DialogBindGameBoxAccountBinding
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit
import bus.RxBus

/**
 * CheckResult is suppressed because the Disposables returned by the RxView subscribe calls are not
 * kept. A null or empty msg hides the message line, and a non-empty mobile fills in the phone
 * field.
 */
@SuppressLint("CheckResult")
class BindGameBoxAccountDialog constructor(
    val mActivity: Activity,
    val title: String? = "注册/绑定\n星河游戏账号",
    val msg: String? = "",
    var mobile: String? = ""
) : BaseVBDialog<DialogBindGameBoxAccountBinding>(
    mActivity
), TextWatcher {

    /**
     * Fixed at 86 and passed as a string to the code request only; bindAccount does not send it.
     */
    private val countryCode = 86
    /**
     * Stays null until requestVerifyCode gets a non-empty phone, and onTextChanged does nothing
     * while it is null or empty.
     */
    private var sentPhone: String? = null

    override fun getLayoutRes(): Int {
        return R.layout.dialog_bind_game_box_account
    }

    override fun initView() {
        if (!TextUtils.isEmpty(mobile)) {
            binding.etPhone.setText(mobile)
        }
    }

    override fun initListener() {
        binding.tvTitle.text = title
        binding.tvMsg.text = msg
        // GONE rather than INVISIBLE, so an empty message takes no space in the layout.
        binding.tvMsg.visibility = if (msg.isNullOrEmpty()) View.GONE else View.VISIBLE
        // One listener serves both fields, but onTextChanged only acts while etPhone has focus, so
        // in practice only phone edits change the button.
        binding.etPhone.addTextChangedListener(this)
        binding.etSecurityCode.addTextChangedListener(this)

        // The button receives requestVerifyCode's ObservableSource, which is empty when the phone
        // is blank and a single true once the request has been started.
        binding.btnGetCode.init(mActivity, 60) { requestVerifyCode(it) }
        // throttleFirst passes only the first click in each 1000 ms window, so a double tap cannot
        // dismiss or submit twice.
        RxView.clicks(binding.ivClose).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onCloseClicked(it)
        }
        RxView.clicks(binding.tvSubmit).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe {
            onSubmitClicked(it)
        }
    }

    override fun getHorizontalMargin(): Float {
        return 28f
    }

    private fun requestVerifyCode(它: Any): ObservableSource<Boolean> {
        val phone = getTvString(binding.etPhone)
        // Focus moves to the code field before validation, so a valid number leaves the user
        // there, while a blank one pulls focus back to the phone field below.
        binding.etSecurityCode.isFocusable = true
        binding.etSecurityCode.isFocusableInTouchMode = true
        binding.etSecurityCode.requestFocus()
        if (isTvEmpty(phone)) {
            binding.etPhone.requestFocus()
            // The transparent drawable replaces the default error icon, so only the message shows.
            binding.etPhone.setError(
                mActivity.getString(R.string.please_enter_your_mobile_number),
                ColorDrawable(Color.TRANSPARENT)
            )
            return Observable.empty()
        }
        // Remember the number the code was sent to, so edits can be compared against it
        sentPhone = phone
        AppUtils.onGetCodeClick(mActivity, phone, "3", "$countryCode", binding.btnGetCode)
        SensorsDataMagic.track("getcode_click")
        return Observable.just(true)
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // For example, a code went to number A and the countdown has ended: retyping exactly A
        // shows "not received" with voice code enabled, and any other text shows "get code" with
        // voice code disabled.
        if (binding.etPhone.isFocused && !isTvEmpty(sentPhone)) {
            if (binding.btnGetCode.isEndSend) {
                if (sentPhone == binding.etPhone.text.toString()) {
                    binding.btnGetCode.setEnableVoiceCode(true)
                    binding.btnGetCode.setText(R.string.verification_code_not_received)
                } else {
                    binding.btnGetCode.setEnableVoiceCode(false)
                    binding.btnGetCode.setText(R.string.get_verification_code)
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun afterTextChanged(s: Editable?) {}

    private fun onCloseClicked(它: Any) {
        dismiss()
    }

    private fun onSubmitClicked(它: Any) {
        bindAccount()
    }

    fun bindAccount() {
        val phone = getTvString(binding.etPhone)
        val securityCode = getTvString(binding.etSecurityCode)
        // Each missing field shows a toast and returns before the loading dialog or any network
        // call.
        if (isTvEmpty(phone)) {
            ToastUtils2.show(mActivity, mActivity.getString(R.string.please_enter_your_mobile_number))
            return
        }
        if (isTvEmpty(securityCode)) {
            ToastUtils2.show(mActivity, mActivity.getString(R.string.security_code))
            return
        }

        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().bindBoxAccount(mActivity, phone, securityCode, object :
            ResponseCallback<JBeanBase>() {
            // Only the loading dialog closes on error, so the dialog stays open with its input for
            // another try.
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(base: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                ToastUtils2.show(mActivity, base?.msg)
                // The event is posted before dismiss, so subscribers learn of the binding even
                // though this dialog goes away right after.
                RxBus.getDefault().post(AccountBindEvent())
                dismiss()
            }
        })
    }

}
