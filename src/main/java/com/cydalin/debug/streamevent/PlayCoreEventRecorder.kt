/*
 * Keeps one play session's event in memory and mirrors each change into the debug database. The
 * event is read and changed only inside tasks on the queue, so changes apply one after another in
 * the order callers made them, and no lock is needed. Subclasses supply the event and the queue;
 * StreamCoreEventRecorder's callers drive doing, stop and end.
 */
package com.cydalin.debug.streamevent

import com.cydalin.common.QueueScopeHelper
import com.cydalin.debug.db.DebugDatabase
import com.cydalin.debug.streamevent.db.StreamEventEntity
import com.cydalin.debug.streamevent.model.BasePlayEvent
import com.cydalin.stream.source.internal.PlaySource

/**
 * Records one play session (live or playback) as a stream event row: inserted at start, updated
 * on [doing], [display], [stop], [end] and when report lines are added. All writes go through
 * [threadPool] in order.
 */
abstract class PlayCoreEventRecorder(
    source: PlaySource,
    userId: String?,
    eventFactory: () -> BasePlayEvent,
    protected val threadPool: QueueScopeHelper
) : StreamCoreEventRecorder(source, userId) {

    /**
     * Created once per recorder; subclasses narrow its type by casting this value.
     */
    open val event: BasePlayEvent = eventFactory()

    init {
        // The insert is queued before any update, so each later update finds the row keyed by the
        // event's id.
        threadPool.enqueue {
            event.startTime = System.currentTimeMillis()
            DebugDatabase.debugDatabase.streamEventDao().insert(StreamEventEntity(event))
        }
    }

    fun addExt(ext: String?) {
        if (ext.isNullOrEmpty()) return
        threadPool.enqueue {
            // Each added report ends in a newline; adding "a" and then "b" gives "a\nb\n".
            event.ext1 = (event.ext1 ?: "") + ext + '\n'
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    /**
     * The first picture shown; later calls keep the first time.
     */
    fun display() {
        threadPool.enqueue {
            if (event.displayTime != null) return@enqueue
            event.displayTime = System.currentTimeMillis()
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    override fun doing() {
        threadPool.enqueue {
            // Only the first Doing counts, and none after a stop has already set a cause.
            if (event.result != -99) return@enqueue
            event.result = 0
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }

    override fun stop(cause: Int) {
        threadPool.enqueue {
            // Only the first stop is recorded; later calls change nothing.
            if (event.stopTime != null) return@enqueue
            event.stopTime = System.currentTimeMillis()
            // Cause 0 before play sets result -2. A nonzero cause goes to result before play, or
            // to decd after play. For example, stop(5) after doing() leaves result 0 and sets decd
            // to 5.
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

    override fun end() {
        threadPool.enqueue {
            // Only the first end time is kept.
            if (event.endTime != null) return@enqueue
            event.endTime = System.currentTimeMillis()
            DebugDatabase.debugDatabase.streamEventDao().update(StreamEventEntity(event))
        }
    }
}
