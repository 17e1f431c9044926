package com.cydalin.debug.streamevent.model

/**
 * An event of one device channel, played under the account [userId]; the list's filter matches
 * these by [deviceSerial].
 */
abstract class DeviceCameraEvent(
    type: Int,
    val deviceSerial: String,
    val channelNo: Int,
    val userId: String?
) : BaseStreamEvent(type)
