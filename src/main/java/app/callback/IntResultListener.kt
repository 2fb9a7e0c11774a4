/*
 * Single-method callback that delivers one Int result to its caller.
 */
package app.callback

/**
 * 回调Int类型结果
 *
 */
interface IntResultListener {
    fun onResult(result: Int);
}
