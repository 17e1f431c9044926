package app.process

import android.os.Handler
import android.os.Looper

/**
 * Runs the work of a Flutter method call later on the main thread, after the channel callback
 * that received the call has returned.
 */
class UiTaskDispatcher {
    private val handler = Handler(Looper.getMainLooper())

    fun dispatch(task: () -> Any?) {
        handler.post { task() }
    }
}
