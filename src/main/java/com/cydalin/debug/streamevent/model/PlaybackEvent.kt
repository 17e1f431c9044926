package com.cydalin.debug.streamevent.model

/**
 * [playbackType]: 1 device records (new protocol), 2 device records (old protocol), 3 cloud
 * storage, 4 cloud space, 5 local file, 6 message, 7 URL, 0 unknown. [recordStartTime] and
 * [recordStopTime] are the span of the records played.
 */
class PlaybackEvent(
    deviceSerial: String,
    channelNo: Int,
    userId: String?,
    val playbackType: Int,
    val recordStartTime: Long,
    val recordStopTime: Long
) : BasePlayEvent(TYPE_PLAYBACK, deviceSerial, channelNo, userId) {

    /**
     * The record time playback started from.
     */
    var playTime: Long = recordStartTime
}
