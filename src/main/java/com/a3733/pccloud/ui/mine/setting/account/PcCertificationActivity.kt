/*
 * Lets the user submit a real name and an ID number for identity verification, and shows the
 * current verification state. On init it sets the default hint texts, wires the submit button and
 * the hint links, and then asks the server for the status. That response can replace both hints,
 * and it switches the form either to locked (under review or certified) or to editable. Submitting
 * requires both fields to be non-blank, shows a loading dialog, sends the request and closes the
 * screen on success. Links in the second hint open in a single reused bottom web dialog, and the
 * toolbar's right title opens AuthStatusActivity.
 */
package com.a3733.pccloud.ui.mine.setting.account

import android.text.Html
import android.view.View
import api.ApiPaths
import api.CloudApi
import api.ErrorCallback
import app.util2.ActivityUtils
import app.util2.FastClickUtil
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2
import com.a3733.cwbgamebox.ui.base.BaseVBActivity
import com.a3733.gamebox.bean.JBeanUserCertification
import com.a3733.gamebox.bean.JBeanUserEx
import com.a3733.gamebox.databinding.ActivityUserCertificationBinding
import com.a3733.gamebox.ui.account.AuthStatusActivity
import com.a3733.gamebox.util.URLSpanUtil
import com.a3733.gamebox.widget.dialog.BottomWebviewDialog
import com.a3733.zyy.R
import com.jakewharton.rxbinding2.view.RxView
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import java.util.concurrent.TimeUnit

class PcCertificationActivity : BaseVBActivity<ActivityUserCertificationBinding>() {

    /**
     * Created on the first link tap and reused for every later tap, so the screen holds at most
     * one instance.
     */
    private var webDialog: BottomWebviewDialog? = null

    override fun getLayoutId(): Int = R.layout.activity_user_certification

    override fun initData2() {}

    override fun init() {
        initView()
        initListener()
        // initView sets the default hints first, and the async status response may overwrite them
        // later.
        loadCertificationStatus()
    }

    private fun initListener() {
        // Further taps within one second of the first are dropped, so a quick double tap sends one
        // request.
        RxView.clicks(binding.btnOk)
            .throttleFirst(1, TimeUnit.SECONDS)
            .subscribe { handleSubmitClick(it) }

        // Links are processed here after initView has set tvHint2. They are processed again each
        // time loadCertificationStatus replaces hint2.
        bindHintLinks()
    }

    override fun initToolbar() {
        super.initToolbar()
        initStatusBar()
        setTitleText(getString(R.string.identity_authentication))
        // The right title acts as a second action that leads to the authentication status screen.
        toolbar?.setTextRightTitle(getString(R.string.image_authentication))
        toolbar?.setRightTitleVisibility(View.VISIBLE)
        toolbar?.setRightTitleColor(R.color.color_7a7a7a)
        toolbar?.tv_right_title?.setTextSize(14f)
        toolbar?.tv_right_title?.setOnClickListener { v -> openAuthStatus(v) }
    }

    private fun initView() {
        val hint1 = getString(R.string.please_verify_your_real_name_as_soon_as_possible1)
        binding.tvHint1.text = hint1

        val antiAddictionUrl = ApiPaths.AgreementUrls.getAntiAddictionUrl()
        val hint2Template = getString(R.string.real_name_authentication_hint1)
        // The template's placeholder receives the anti-addiction agreement URL, and the result is
        // parsed as HTML so the URL can appear as a link.
        val hint2Html = String.format(hint2Template, antiAddictionUrl)
        binding.tvHint2.text = Html.fromHtml(hint2Html)
    }

    // Links in the hint open in a bottom web dialog
    private fun bindHintLinks() {
        URLSpanUtil.process(binding.tvHint2, -0xd7860f, false) { url -> onHintLinkClick(url) }
    }

    @SensorsDataInstrumented
    private fun openAuthStatus(view: View?) {
        // A fast repeat tap is still reported to tracking but opens nothing; the tracking call
        // runs on both paths.
        if (FastClickUtil.isFastClick()) {
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
            return
        }
        ActivityUtils.startActivity(mActivity, AuthStatusActivity::class.java)
        SensorsDataAutoTrackHelper.trackViewOnClick(view)
    }

    private fun onHintLinkClick(url: String) {
        showWebDialog(url)
    }

    private fun showWebDialog(url: String) {
        if (webDialog == null) {
            webDialog = BottomWebviewDialog(mActivity)
        }
        webDialog?.setWebViewUrl(url)
        // If the dialog is already open, only its URL changes and show is not called again.
        if (webDialog?.isShowing == false) {
            webDialog?.show()
        }
    }

    private fun handleSubmitClick(ignored: Any) {
        // Input is trimmed, so a field holding only spaces counts as empty. The name is checked
        // before the ID number, and the first empty field gets focus and an error, which stops the
        // submission.
        val realName = getTextTrimmed(binding.etRealName)
        if (isEmptyText(realName)) {
            binding.etRealName.requestFocus()
            binding.etRealName.error = getString(R.string.please_enter_your_real_name)
            return
        }

        val idCard = getTextTrimmed(binding.etIdCard)
        if (isEmptyText(idCard)) {
            binding.etIdCard.requestFocus()
            binding.etIdCard.error = getString(R.string.please_enter_your_id_number)
            return
        }

        submitCertification(realName, idCard)
    }

    private fun submitCertification(realName: String, idCard: String) {
        LoadingDialogUtil.show(mActivity)
        CloudApi.getInstance().requestCertification(
            realName,
            idCard,
            mActivity,
            object : ErrorCallback<JBeanUserCertification>() {
                override fun onError(code: Int, errMsg: String) {
                    LoadingDialogUtil.dismiss()
                }

                override fun onSuccess(jBeanUserCertification: JBeanUserCertification?) {
                    LoadingDialogUtil.dismiss()
                    // Any server message is shown as a toast, and the screen closes on every
                    // success callback, whatever the response holds.
                    if (jBeanUserCertification?.msg != null) {
                        ToastUtils2.show(mActivity, jBeanUserCertification.msg)
                    }
                    finish()
                }
            }
        )
    }

    private fun loadCertificationStatus() {
        CloudApi.getInstance().requestUserInfoExHint(true, mActivity, object : ErrorCallback<JBeanUserEx>() {
            // Errors are ignored, so the default hints and the editable form stay as initView left
            // them.
            override fun onError(code: Int, errMsg: String) {}

            override fun onSuccess(jBeanUserEx: JBeanUserEx?) {
                // A response without data leaves the screen unchanged.
                val data = jBeanUserEx?.data ?: return
                val hint1 = data.hint1
                if (!isEmptyText(hint1)) {
                    binding.tvHint1.text = hint1
                }

                val hint2 = data.hint2
                if (!isEmptyText(hint2)) {
                    binding.tvHint2.text = Html.fromHtml(hint2)
                    // New HTML text replaces the spans processed earlier, so the links must be
                    // bound again.
                    bindHintLinks()
                }

                // Status 1 and status 2 both fill and lock the fields with the server's values and
                // differ only in the button label. For example, status 2 shows "certified" with
                // the button disabled, while any other value, such as 0, clears both fields and
                // unlocks them.
                when (data.authStatus) {
                    1 -> {
                        binding.etRealName.setText(data.realName)
                        binding.etIdCard.setText(data.idCard)
                        binding.etRealName.isEnabled = false
                        binding.etIdCard.isEnabled = false
                        binding.btnOk.isEnabled = false
                        binding.btnOk.setText(R.string.under_review)
                    }
                    2 -> {
                        binding.etRealName.setText(data.realName)
                        binding.etIdCard.setText(data.idCard)
                        binding.etRealName.isEnabled = false
                        binding.etIdCard.isEnabled = false
                        binding.btnOk.isEnabled = false
                        binding.btnOk.setText(R.string.certified)
                    }
                    else -> {
                        binding.etRealName.setText("")
                        binding.etIdCard.setText("")
                        binding.etRealName.isEnabled = true
                        binding.etIdCard.isEnabled = true
                        // Focus is also restored in this branch, so the fields accept input again
                        // whatever state was set before.
                        binding.etRealName.isFocusable = true
                        binding.etIdCard.isFocusable = true
                        binding.etRealName.isFocusableInTouchMode = true
                        binding.etIdCard.isFocusableInTouchMode = true
                        binding.btnOk.isEnabled = true
                        binding.btnOk.setText(R.string.submit_certification)
                    }
                }
            }
        })
    }

}
