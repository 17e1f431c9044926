package com.cydalin.stream.listener

import android.os.Looper
import com.cydalin.stream.StreamStatus
import com.cydalin.utils.Utils
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The listeners of one stream core. Inner listeners (the core's own parts) hear each event at
 * once on the core's thread; outer listeners (the app's) hear it on the main thread. Status
 * changes are delivered by the core itself, the other events through this wrapper.
 */
open class StreamListenerWrapper : StreamListener {

    val innerListeners = CopyOnWriteArrayList<StreamListener>()
    val outerListeners = CopyOnWriteArrayList<StreamListener>()

    fun addInnerListener(listener: StreamListener) {
        innerListeners.addIfAbsent(listener)
    }

    fun removeInnerListener(listener: StreamListener) {
        innerListeners.remove(listener)
    }

    /** A part of the core that listens (an inner listener). */
    fun addListener(listener: StreamListener) {
        addInnerListener(listener)
    }

    fun addOuterListener(listener: StreamListener) {
        outerListeners.addIfAbsent(listener)
    }

    fun removeOuterListener(listener: StreamListener) {
        outerListeners.remove(listener)
    }

    /** Drops the app's listeners. */
    fun clearListener() {
        outerListeners.clear()
    }

    /** Drops every listener. */
    fun clearAllListener() {
        innerListeners.clear()
        outerListeners.clear()
    }

    /**
     * Calls [event] on every inner listener now and on every outer listener on the main thread
     * (at once when already there).
     */
    protected fun dispatch(event: (StreamListener) -> Unit) {
        innerListeners.forEach(event)
        if (Looper.getMainLooper().thread == Thread.currentThread()) {
            outerListeners.forEach(event)
        } else {
            Utils.getHandler().post { outerListeners.forEach(event) }
        }
    }

    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        dispatch { it.onStatusChange(oldStatus, newStatus) }
    }

    override fun onStreamLimit(
        battery: Boolean,
        limitTime: Int,
        countDown: Int,
        handler: LimitHandler,
        first: Boolean,
        index: Int
    ) {
        dispatch { it.onStreamLimit(battery, limitTime, countDown, handler, first, index) }
    }

    override fun onStreamLimitReset(index: Int) {
        dispatch { it.onStreamLimitReset(index) }
    }
}
