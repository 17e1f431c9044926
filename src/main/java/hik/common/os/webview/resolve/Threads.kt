/*
 * Shared main-thread Handler plus helpers posting work to it or AsyncTask's thread pool.
 */
package hik.common.os.webview.resolve

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

val main = Handler(Looper.getMainLooper())

fun runOnBackground(action: () -> Unit) = AsyncTask.THREAD_POOL_EXECUTOR.execute(action)

fun runOnMainThread(action: () -> Unit) {
    main.post(action)
}
