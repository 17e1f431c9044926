/*
 * Posts Flutter-bound work onto the main thread through MainThreadPoster, with this bridge as the
 * target. dispatch wraps a key and payload in a DispatchRunnable tagged 8. dispatchWithResult
 * wraps a key, its arguments and a reply callback in a TaskDispatcher tagged 6. Subclasses decide
 * how attachMessenger turns a messenger into an entry in channels, and here only the log line
 * reads that map.
 */
package app.flutter.bridge

import android.os.Looper
import android.os.SystemClock

import ui.bridge.DispatchRunnable
import app.dispatch2.TaskDispatcher
import app.log.Logger2

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodChannel

/**
 * channels holds the MethodChannel of each attached messenger; dispatch sends to all of them.
 */
abstract class FlutterRenderBridge {
    /**
     * Insertion-ordered, so iterating it visits the messengers' channels in the order they were
     * added.
     */
    val channels = LinkedHashMap<Any, MethodChannel>()

    abstract fun attachMessenger(messenger: BinaryMessenger)

    fun dispatch(data: Any?, key: String) {
        val elapsedRealtime = SystemClock.elapsedRealtime()
        var isMainThread = true
        // The thread check only feeds the log line; the post happens the same way from any thread.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            isMainThread = false
        }
        val size = this.channels.size
        Logger2.debug("FlutterRender", "invoke key=$key isMainThread=$isMainThread channelMapSize=$size elapsed=$elapsedRealtime")
        MainThreadPoster.post(DispatchRunnable(8, key, this, data))
        // The cost covers the time from entry until post returned, not when the runnable later
        // runs.
        Logger2.debug("FlutterRender", "invoke key=" + key + " post done cost=" + (SystemClock.elapsedRealtime() - elapsedRealtime))
    }

    fun dispatchWithResult(key: String, arguments: Any?, callback: MethodChannel.Result) {
        MainThreadPoster.post(TaskDispatcher(6, this, key, arguments, callback))
    }
}
