package com.cydalin.debug.streamevent.model

/**
 * A play session (live or playback). The times are wall-clock milliseconds, null until reached.
 * [result] stays -99 until the stream plays (0) or stops first (the stop cause, -2 for none);
 * [decd] is the stop cause after it played. [streamPath] holds the saved stream files, one per
 * line.
 */
abstract class BasePlayEvent(
    type: Int,
    deviceSerial: String,
    channelNo: Int,
    userId: String?
) : DeviceCameraEvent(type, deviceSerial, channelNo, userId) {

    var streamCount = 1

    var startTime: Long? = null

    var stopTime: Long? = null

    var endTime: Long? = null

    var displayTime: Long? = null

    var result = -99

    var decd = 0

    var streamPath: String? = null
}
