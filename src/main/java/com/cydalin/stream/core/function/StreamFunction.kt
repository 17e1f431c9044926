/*
 * Registers itself with the core's listener wrapper on construction, and when the stream moves to
 * the Release status it empties its own listener wrapper.
 */
package com.cydalin.stream.core.function

import com.cydalin.stream.StreamStatus
import com.cydalin.stream.core.StreamCore
import com.cydalin.stream.listener.StreamListener
import hik.common.os.playersdk.internal.fec.function.FuncListenerWrapper
import com.cydalin.stream.source.internal.Source

class StreamFunction(core: StreamCore, private val source: Source) : StreamListener {
    internal val listenerWrapper = FuncListenerWrapper()

    init {
        core.listenerWrapper.addListener(this)
    }

    override fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {
        // Only the transition into Release clears listeners. Every other status change is ignored.
        if (newStatus == StreamStatus.Release) {
            listenerWrapper.clearListener()
        }
    }

}
