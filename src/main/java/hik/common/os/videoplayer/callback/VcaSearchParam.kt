/*
 * Holds the device, channel, time range and selected rectangle for a VCA search.
 */
package hik.common.os.videoplayer.callback

import android.graphics.RectF

class VcaSearchParam(
    val deviceSerial: String,
    val channelNo: Int,
    val startTime: String,
    val endTime: String,
    val selectedRect: RectF,
)
