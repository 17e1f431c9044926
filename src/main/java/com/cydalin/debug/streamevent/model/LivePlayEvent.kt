/*
 * A live view session, recorded with the fields of BasePlayEvent.
 */
package com.cydalin.debug.streamevent.model

class LivePlayEvent(
    deviceSerial: String,
    channelNo: Int,
    userId: String?
) : BasePlayEvent(TYPE_LIVE_PLAY, deviceSerial, channelNo, userId)
