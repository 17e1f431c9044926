/*
 * Helpers that run a block on the shared AsyncTask thread pool or post it to the main looper.
 * Neither one waits for the block to finish.
 */
package hik.common.os.flutterwebviewupdate.utils

import android.os.AsyncTask
import android.os.Handler
import android.os.Looper

val main = Handler(Looper.getMainLooper())

inline fun runOnBackground(crossinline action: () -> Unit) {
    AsyncTask.THREAD_POOL_EXECUTOR.execute { action() }
}

inline fun runOnMainThread(crossinline action: () -> Unit) {
    main.post { action() }
}
