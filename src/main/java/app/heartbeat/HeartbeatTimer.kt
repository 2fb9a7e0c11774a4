/*
 * Runs a repeating tick on a background coroutine. start launches a loop that counts up, reports
 * each count through onTick and then waits intervalMs. stop cancels the loop, resets the count and
 * calls onStop. Calls to start are ignored until stop clears the job.
 */
package app.heartbeat

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class HeartbeatTimer(val intervalMs: Long = 1000L) {

    private var job: Job? = null
    private var tickCount = 0L

    // 回调
    var onStart: (() -> Unit)? = null
    var onTick: ((tickCount: Long) -> Unit)? = null
    var onStop: (() -> Unit)? = null

    var running = false

    fun start() {
        if (job != null) return

        running = true
        onStart?.invoke()
        println("心跳开始...")

        job = CoroutineScope(Dispatchers.Default).launch {
            while (isActive) {
                // The first tick fires at once with count 1, and onTick runs on a
                // Dispatchers.Default thread rather than the caller's.
                tickCount++
                onTick?.invoke(tickCount)
                delay(intervalMs)
            }
        }
    }

    fun stop() {
        running = false
        job?.cancel()
        job = null
        tickCount = 0L
        println("心跳停止")
        onStop?.invoke()
    }

}
