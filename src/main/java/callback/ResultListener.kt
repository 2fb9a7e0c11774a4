/*
 * Callback contract for result, completion and error events, each annotated to run on a worker
 * thread.
 */
package callback

import androidx.annotation.WorkerThread

interface ResultListener {
    @WorkerThread
    fun onResult(jsonMap: Map<String, String>, e: Exception)
    @WorkerThread
    fun onComplete(jsonMap: Map<String, String>, e: Exception)
    @WorkerThread
    fun onError(e: Exception)
}
