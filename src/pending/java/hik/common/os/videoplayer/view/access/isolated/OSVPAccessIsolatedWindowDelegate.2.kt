package hik.common.os.videoplayer.view.access.isolated

import hik.common.os.videoplayer.model.IOSVPPlayResource

fun IOSVPPlayResource.toAccessIsolatedResourceKey(): String {
    uuid().takeIf { it.isNotBlank() }?.let { return it }
    val sn = deviceSerial
    val ch = channelNo
    // Uses the uuid when it is set; otherwise serial plus channel, e.g. "SN_3", and finally uid.
    return if (sn.isNotBlank() && ch >= 0) "${sn}_$ch" else uid.toString()
}
