/*
 * Report record for one play. Device and channel are fixed; type, result, duration, stream, error
 * and uuid are set later.
 */
package hik.common.os.playersdk.internal.analysis

class EzReportPlayInfo internal constructor(
    // 设备序列号
    val deviceSerial: String,
    // 通道号
    val channelNo: Int,
    // 清晰度
    var videoLevel: Int
) {
    // 播放类型
    var playType: Int = 0

    // 播放结果
    var result: Boolean = false

    // 播放耗时
    var duration: Long = 0

    // 码流类型
    var streamType: Int = 0

    // 错误码
    var errorCode: String? = null

    // 播放者唯一ID
    var uuid: String = ""

    /**
     * Insertion-ordered, so extras keep the order they were added.
     */
    val extras = LinkedHashMap<String, String>()
}
