/*
 * Response callback for JBeanBase that turns off error display and ignores both success and error
 * results.
 */
package com.a3733.cwbgamebox.ui.mine.cloudOnHook

import api.ResponseCallback
import com.a3733.gamebox.bean.JBeanBase

class EmptyBeanCallback : ResponseCallback<JBeanBase>() {
    override fun shouldShowError() = false
    override fun onSuccess(base: JBeanBase?) {}
    override fun onError(code: Int, message: String?) {}
}
