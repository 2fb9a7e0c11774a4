/*
 * Handles both binding a phone and unbinding the bound one, and chooses the mode from whether
 * UserManager holds mobile2 when initView runs. In unbind mode the field is prefilled, locked and
 * paired with the stored country code. requestVerifyCode picks the code type from the mode.
 * submitBinding validates and either binds directly or asks requestHasPassword first. A non-zero
 * result opens UnBindPhoneTipDialog, whose listener calls unbindPhone, and an error shows a
 * password-not-set message that leads to password reset. Each successful call writes the stored
 * country code back: the code used on bind and 0 on unbind.
 */
package com.a3733.pccloud.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.TextUtils
import api.CloudApi
import api.ResponseCallback
import app.helper.ActionNavigator
import app.helper.AppUtils
import app.settings.UserManager
import app.util2.DialogUtils2
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.widget.dialog.BaseVBDialog
import com.a3733.gamebox.bean.JBeanBase
import com.a3733.gamebox.databinding.DialogBindPhoneNewBinding
import com.a3733.gamebox.widget.dialog.UnBindPhoneTipDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import io.reactivex.Observable
import io.reactivex.ObservableSource
import java.util.concurrent.TimeUnit

@SuppressLint("CheckResult")
class BindPhoneNewDialog constructor(val mActivity: Activity): BaseVBDialog<DialogBindPhoneNewBinding>(
    mActivity
) {
    /**
     * Empty or null means bind mode. It is set once in initView, and requestVerifyCode and
     * submitBinding read it later, so a later change in UserManager does not switch the mode.
     */
    private var currentPhone: String? = null
    /**
     * Defaults to 86 and is replaced by the stored code only in unbind mode. Both the code request
     * and the bind and unbind calls send it as a string.
     */
    private var countryCode = 86

    override fun getLayoutRes(): Int {
        return R.layout.dialog_bind_phone_new
    }

    override fun initView() {
        currentPhone = UserManager.getInstance().mobile2
        if (!TextUtils.isEmpty(currentPhone)) {
            binding.etPhone.setText(currentPhone)
            binding.etPhone.setTextColor(mActivity.getColor(R.color.text_999))
            // Disabled and greyed, so the unbind request uses exactly the bound number and the
            // user cannot edit it.
            binding.etPhone.setEnabled(false)
            binding.etPhone.requestFocus()
            countryCode = UserManager.getInstance().countryCode
        } else {
            // Bind mode always starts from 86, even after an unbind stored 0.
            countryCode = 86
        }
        binding.tvTitle.text = mActivity.getString(if (TextUtils.isEmpty(currentPhone)) R.string.bind_mobile_number else R.string.unbind_mobile_phone_number)
    }

    override fun initListener() {
        // As in the submit flow, a blank phone returns an empty observable to the button and a
        // request in progress returns a single true.
        binding.btnGetCode.init(mActivity, 60) { requestVerifyCode(it) }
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
        if (isTvEmpty(phone)) {
            binding.etPhone.requestFocus()
            binding.etPhone.setError(
                mActivity.getString(R.string.please_enter_your_mobile_number),
                ColorDrawable(Color.TRANSPARENT)
            )
            return Observable.empty()
        }
        // The code type depends on whether a phone is already bound (bind vs. unbind)
        AppUtils.onGetCodeClick(mActivity, phone, if (isTvEmpty(currentPhone)) "5" else "6", "$countryCode", binding.btnGetCode)
        return Observable.just(true)
    }

    private fun onCloseClicked(它: Any) {
        dismiss()
    }

    private fun onSubmitClicked(它: Any) {
        submitBinding()
    }

    fun submitBinding() {
        val phone = getTvString(binding.etPhone)
        val securityCode = getTvString(binding.etSecurityCode)
        // Validation marks the field with an inline error and focus instead of a toast, and
        // returns before any network call.
        if (isTvEmpty(phone)) {
            binding.etPhone.requestFocus()
            binding.etPhone.setError(
                mActivity.getString(R.string.please_enter_your_mobile_number),
                ColorDrawable(Color.TRANSPARENT)
            )
            return
        }
        if (isTvEmpty(securityCode)) {
            binding.etSecurityCode.requestFocus()
            binding.etSecurityCode.setError(mActivity.getString(R.string.security_code))
            return
        }
        // Only bind mode goes straight to the request. Unbind mode shows no loading dialog during
        // the password check.
        if (isTvEmpty(currentPhone)) {
            bindNewPhone(phone, securityCode)
        } else {
            // A bound phone can only be unbound after the password check
            CloudApi.getInstance().requestHasPassword(mActivity, object : ResponseCallback<JBeanBase>() {
                // Every error from requestHasPassword leads to the password-not-set message,
                // whatever its code.
                override fun onError(code: Int, errMsg: String) {
                    showPasswordNotSetDialog()
                }

                override fun onSuccess(bean: JBeanBase) {
                    // Only a non-zero code opens the tip dialog. A code of 0 ends the flow with no
                    // visible change.
                    if (bean.code != 0) {
                        showUnbindTipDialog(phone, securityCode)
                    }
                }
            })
        }
    }

    fun bindNewPhone(phone: String, securityCode: String) {
        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().bindPhone(phone, securityCode, "$countryCode", mActivity, object :
            ResponseCallback<JBeanBase>() {
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(base: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                ToastUtils2.show(mActivity, base?.msg)
                // Stores the code that was used for the bind, for example 86 for a number first
                // bound here.
                UserManager.getInstance().updateCountryCode(countryCode)
                dismiss()
            }
        })
    }

    /**
     * Called only from the tip dialog listener, with the phone and code captured when submit was
     * pressed.
     */
    fun unbindPhone(phone: String, securityCode: String) {
        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().unbindPhone(phone, securityCode, "$countryCode", mActivity, object :
            ResponseCallback<JBeanBase>() {
            override fun onError(code: Int, errMsg: String) {
                LoadingDialogUtil.dismiss()
            }

            override fun onSuccess(base: JBeanBase?) {
                LoadingDialogUtil.dismiss()
                ToastUtils2.show(mActivity, base?.msg)
                // Stores 0 after unbinding. The next bind-mode open ignores it because initView
                // sets 86.
                UserManager.getInstance().updateCountryCode(0)
                dismiss()
            }
        })
    }

    fun showPasswordNotSetDialog() {
        // The message offers one action, which runs onPasswordNotSetConfirm with the clicked
        // dialog and button index.
        DialogUtils2.showMessageWithAction(mActivity, mActivity.getString(R.string.your_current_account_has_not_set_a_password), DialogInterface.OnClickListener { dialog: DialogInterface?, which: Int -> onPasswordNotSetConfirm(dialog, which) })
    }

    fun showUnbindTipDialog(phone: String, securityCode: String) {
        // A new tip dialog is created on each submit, and its listener holds that submit's phone
        // and code.
        val dialog = UnBindPhoneTipDialog(mActivity)
        dialog.setOnUnbindListener {
            unbindPhone(phone, securityCode)
        }
        dialog.show()
    }

    /**
     * Opens password reset first, then reports the dialog click to the Sensors auto-tracker.
     */
    @SensorsDataInstrumented
    private fun onPasswordNotSetConfirm(dialog: DialogInterface?, which: Int) {
        ActionNavigator.openPasswordReset(mActivity, "")
        SensorsDataAutoTrackHelper.trackDialog(dialog, which)
    }
}
