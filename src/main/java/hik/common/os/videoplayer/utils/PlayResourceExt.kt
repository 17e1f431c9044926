/*
 * Joins the device serial and channel number with a hyphen into one tag.
 */
package hik.common.os.videoplayer.utils

import hik.common.os.videoplayer.model.IOSVPPlayResource

val IOSVPPlayResource.devChanTag: String
    get() = "$deviceSerial-$channelNo"
