/*
 * Records a live-play session through PlayCoreEventRecorder. It passes that class a factory for a
 * LivePlayEvent and its own threadPool, and adds setPlayInfo to store the stream count.
 */
package com.cydalin.debug.streamevent

import com.cydalin.common.GlobalHolder
import com.cydalin.common.QueueScopeHelper
import com.cydalin.debug.db.DebugDatabase
import com.cydalin.debug.streamevent.db.StreamEventEntity
import com.cydalin.debug.streamevent.model.LivePlayEvent
import com.cydalin.stream.source.LivePlaySource

class LivePlayCoreEventRecorder(source: LivePlaySource, userId: String?): PlayCoreEventRecorder(source, userId, { LivePlayEvent(source.deviceSerial, source.channelNo, userId) }, threadPool) {

    override val event: LivePlayEvent
        get() = super.event as LivePlayEvent

    fun setPlayInfo(streamCount: Int) {
        threadPool.enqueue {
            event.streamCount = streamCount
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    companion object {
        private val threadPool = QueueScopeHelper(GlobalHolder.ioScope)
    }

}
