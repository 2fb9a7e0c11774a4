/*
 * Completes a publish request: either outcome closes the loading dialog, and only success shows
 * the server message and finishes PublishActivity, so on error the user stays on the page.
 */
package com.a3733.pccloud.ui.gdetail.comment

import api.ResponseCallback
import com.a3733.gamebox.bean.JBeanBase
import app.util2.LoadingDialogUtil
import app.util2.ToastUtils2

class PublishFinishCallback(private val publishActivity: PublishActivity) : ResponseCallback<JBeanBase>() {

    override fun onError(code: Int, msg: String?) {
        LoadingDialogUtil.dismiss()
    }

    override fun onSuccess(bean: JBeanBase?) {
        LoadingDialogUtil.dismiss()
        ToastUtils2.showHint(publishActivity.selfActivity, bean?.msg)
        publishActivity.finish()
    }
}
