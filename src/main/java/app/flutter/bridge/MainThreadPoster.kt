package app.flutter.bridge

import android.os.Handler
import android.os.Looper

/**
 * Runs the channel work of the Flutter bridges on the main thread, where MethodChannel calls must
 * be made. Work is always posted, also when the caller is on the main thread already.
 */
object MainThreadPoster {
    private val handler = Handler(Looper.getMainLooper())

    @JvmStatic
    fun post(task: Runnable) {
        handler.post(task)
    }
}
