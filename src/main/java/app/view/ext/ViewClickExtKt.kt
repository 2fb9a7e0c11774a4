/*
 * Click extensions that let through at most one tap per second. clickEventNoFast throttles RxView
 * clicks, and each tap that passes goes to handleClickEvent. That function sets the module, runs
 * onClick, then sends eventId to EventTracker. The Simple and Context variants only forward to
 * clickEventNoFast.
 */
package app.view.ext

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.util.Log
import android.view.View
import app.settings.EventTracker
import cn.melsavio.libraries.base.BaseSensorsDataActivity
import com.jakewharton.rxbinding2.view.RxView
import java.util.concurrent.TimeUnit

/**
 * @param module 模块名称
 */
@SuppressLint("CheckResult")
fun View.clickEventNoFastSimple(eventId: String?, module: String?, onClick: (() -> Unit)? = null) {
    // Named arguments pass module through, while notification and context take their defaults.
    clickEventNoFast(eventId = eventId, onClick = onClick, module = module)
}

@SuppressLint("CheckResult")
fun View.clickEventNoFastContext(
    eventId: String?,
    notification: Boolean = false,
    context: Context? = null,
    onClick: (() -> Unit)? = null
) {
    clickEventNoFast(eventId, notification, context, onClick)
}

// notification and context are accepted but not used here
@SuppressLint("CheckResult")
fun View.clickEventNoFast(
    eventId: String?,
    notification: Boolean = false,
    context: Context? = null,
    onClick: (() -> Unit)? = null,
    module: String? = null
) {
    val view = this
    // Taps at 0, 400 and 1200 ms run the handler at 0 and 1200 ms, because the first tap opens a
    // one-second window that drops the others.
    RxView.clicks(view).throttleFirst(1000L, TimeUnit.MILLISECONDS)
        .subscribe {
            handleClickEvent(view, module, onClick, eventId)
        }
}

private fun handleClickEvent(
    view: View,
    module: String?,
    onClick: (() -> Unit)?,
    eventId: String?
) {
    // 手动设置一下当前模块
    if (view.context is BaseSensorsDataActivity) (view.context as BaseSensorsDataActivity).setCurrentModule(
        module
    )
    // onClick runs after the module is set and before tracking, so an exception thrown inside it
    // skips the EventTracker call.
    onClick?.invoke()
    // Only Activity contexts are tracked; any other context, such as a plain wrapper, takes the
    // else branch and only logs an error.
    if (view.context is Activity) {
        EventTracker.getInstance()
            .logEvent(
                view.context as Activity,
                eventId
            )
    } else {
        Log.e("clickEventNoFast", "Activity为空，eventId=$eventId")
    }

}
