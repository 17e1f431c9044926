package com.cydalin.debug.streamevent

import com.cydalin.stream.source.internal.Source

/**
 * Records one stream's events for the debug stream-event list. StreamCore creates one per start
 * while debugging (by the kind of its source) and reports the stream reaching Doing, its stop
 * cause and its end; each kind writes its own event row.
 */
abstract class StreamCoreEventRecorder(val source: Source, val userId: String?) {

    abstract fun doing()

    abstract fun stop(cause: Int)

    abstract fun end()
}
