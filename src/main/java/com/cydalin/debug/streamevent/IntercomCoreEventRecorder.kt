/*
 * Records one intercom stream session as a row in the debug database. The constructor inserts the
 * row with a start time, and every later call updates that same row. Each change is handed to
 * threadPool, which mutates the shared event and writes a new StreamEventEntity built from it.
 * doing(), end() and stop() each record their time only on their first call.
 */
package com.cydalin.debug.streamevent

import com.cydalin.common.GlobalHolder
import com.cydalin.common.QueueScopeHelper
import com.cydalin.debug.db.DebugDatabase
import com.cydalin.debug.streamevent.db.StreamEventEntity
import com.cydalin.debug.streamevent.model.IntercomEvent
import com.cydalin.stream.source.IntercomSource

class IntercomCoreEventRecorder(source: IntercomSource, userId: String?): StreamCoreEventRecorder(source, userId) {
    private val event = IntercomEvent(source.deviceSerial, source.channelNo, userId)

    companion object {
        // One helper on GlobalHolder.ioScope, shared by every instance of this class.
        private val threadPool = QueueScopeHelper(GlobalHolder.ioScope)
    }

    init {
        threadPool.enqueue {
            event.startTime = System.currentTimeMillis()
            DebugDatabase.debugDatabase.streamEventDao().insert(StreamEventEntity(event))
        }
    }

    fun addAudioPath(path: String?) {
        if (path.isNullOrEmpty()) return
        threadPool.enqueue {
            // Paths build up a newline-separated list, starting from an empty string, so adding
            // "a" then "b" gives "a\nb\n".
            event.audioPath = (event.audioPath ?: "") + path + '\n'
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    fun addExt(ext: String?) {
        if (ext.isNullOrEmpty()) return
        threadPool.enqueue {
            event.ext1 = (event.ext1 ?: "") + ext + '\n'
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    override fun doing() {
        threadPool.enqueue {
            // Only the first call counts, and result 0 marks the session as connected for stop().
            if (event.connectedTime != null) return@enqueue
            event.connectedTime = System.currentTimeMillis()
            event.result = 0
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    override fun end() {
        threadPool.enqueue {
            if (event.endTime != null) return@enqueue
            event.endTime = System.currentTimeMillis()
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    override fun stop(cause: Int) {
        threadPool.enqueue {
            if (event.stopTime != null) return@enqueue
            event.stopTime = System.currentTimeMillis()
            // A cause of 0 turns a result still at -99 into -2. A non-zero cause replaces -99, but
            // after doing() it goes to decd instead, so stop(5) after doing() leaves result 0 and
            // decd 5.
            if (cause == 0) {
                if (event.result == -99) {
                    event.result = -2
                }
            } else {
                if (event.result == -99) {
                    event.result = cause
                } else if (event.result == 0) {
                    event.decd = cause
                }
            }
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }
}
