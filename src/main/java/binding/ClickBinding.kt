/*
 * Drops repeated clicks: a click is forwarded only when more than one second has passed since the
 * last forwarded one, which is kept in a view tag.
 */
package binding

import android.view.View
import androidx.databinding.BindingAdapter
import com.a3733.zyy.R
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented

/**
 * 防快速点击 DataBinding 适配器
 */
object ClickBinding {

    @JvmStatic
    @BindingAdapter("clickNoFast")
    fun bindClickNoFast(view: View, listener: View.OnClickListener?) {
        view.setOnClickListener { v -> guardClick(view, listener, v) }
    }

    /** 距上次有效点击超过 1 秒才转发本次点击，并记录点击时间 */
    @SensorsDataInstrumented
    fun guardClick(view: View, listener: View.OnClickListener?, v: View) {
        val now = System.currentTimeMillis()
        // Example: clicks at 0 ms and 900 ms forward only the first, and a click at 1200 ms
        // forwards again.
        val lastTime = view.getTag(R.id.last_click_time) as Long?
        if (lastTime == null || now - lastTime > 1000) {
            listener?.onClick(v)
            view.setTag(R.id.last_click_time, now)
        }
        // Tracking runs for every click, including suppressed ones.
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
