package com.cydalin.debug.streamevent.model

/**
 * An intercom session; [result] and [decd] as in [BasePlayEvent], [connectedTime] when the
 * talk connected, [audioPath] the saved audio files, one per line.
 */
class IntercomEvent(
    deviceSerial: String,
    channelNo: Int,
    userId: String?
) : DeviceCameraEvent(TYPE_INTERCOM, deviceSerial, channelNo, userId) {

    var startTime: Long? = null

    var stopTime: Long? = null

    var endTime: Long? = null

    var connectedTime: Long? = null

    var result = -99

    var decd = 0

    var audioPath: String? = null
}
