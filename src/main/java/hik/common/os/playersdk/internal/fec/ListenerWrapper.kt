/*
 * Holds a list of listeners of type T and a Handler bound to the main looper, so subclasses can
 * deliver callbacks on the main thread. addListener skips a listener that is already present by
 * equals. callFunction runs the action at once on the main thread, and from any other thread posts
 * it there.
 */
package hik.common.os.playersdk.internal.fec

import android.os.Handler
import android.os.Looper

open class ListenerWrapper<T> {
    val handler = Handler(Looper.getMainLooper())
    val listeners = arrayListOf<T>()
    fun addListener(listener: T) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun removeListener(listener: T) {
        listeners.remove(listener)
    }

    fun clearListener() {
        listeners.clear()
    }

    fun callFunction(action: () -> Unit) {
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            action()
        } else {
            handler.post {
                action()
            }
        }
    }
}
