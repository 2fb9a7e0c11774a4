/*
 * Registers a broadcast receiver, choosing the overload by API level. A null context makes the
 * call do nothing.
 */
package app.analytics

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

object ReceiverRegistrar {
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    fun registerReceiver(
        context: Context?,
        receiver: BroadcastReceiver?,
        intentFilter: IntentFilter?
    ) {
        if (context == null) {
            return
        }
        // The non-exported flag is passed only when both the target SDK and the device are at API
        // 34 or higher. Otherwise the flagless overload is used.
        if (context.applicationInfo.targetSdkVersion >= 34
            && Build.VERSION.SDK_INT >= 34) {
            context.registerReceiver(
                receiver,
                intentFilter,
                Context.RECEIVER_NOT_EXPORTED
            )
        } else {
            context.registerReceiver(receiver, intentFilter)
        }
    }
}
