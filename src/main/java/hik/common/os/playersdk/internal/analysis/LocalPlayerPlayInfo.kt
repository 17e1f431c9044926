/*
 * Mutable record of one local playback: device, channel, stream level, timing marks, outcome and
 * error code, kept for later analytics reporting.
 */
package hik.common.os.playersdk.internal.analysis

/**
 * Description: 用于记录播放过程中的参数，用于后面的数据分析上报
 */

class LocalPlayerPlayInfo (
    val deviceSerial: String,
    val channelNo: Int,
    var videoLevel: Int
) {
    var sdkPreStartTime: Long = 0
    var hiplayerPreStartTime:Long = 0
    var startFinishTime: Long = 0
    var result: Boolean = false
    var errorCode: String? = null
    var streamType: Int = 0
}
