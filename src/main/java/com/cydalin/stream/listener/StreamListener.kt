package com.cydalin.stream.listener

import com.cydalin.stream.StreamStatus

/**
 * The events of one stream that every listener can hear: its status changes and its play-time
 * limit. Every method has an empty default body.
 */
interface StreamListener {

    /** The stream went from [oldStatus] to [newStatus]. */
    fun onStatusChange(oldStatus: StreamStatus, newStatus: StreamStatus) {}

    /**
     * The stream reached its play-time limit: whether the limit is a battery device's, the limit
     * in seconds, the seconds left before the streams stop, the [handler] to continue or stop
     * with, whether this is the first notice of the countdown, and the stream's index in its
     * group.
     */
    fun onStreamLimit(
        battery: Boolean,
        limitTime: Int,
        countDown: Int,
        handler: LimitHandler,
        first: Boolean,
        index: Int
    ) {}

    /** The countdown of the limit was ended (the stream of [index] plays on). */
    fun onStreamLimitReset(index: Int) {}
}
