/*
 * Collects timing and outcome for one play session. The constructor fixes device, channel and
 * playback subtype. Timestamps, result, error code and stream history start at zero, false, null
 * or empty and are filled in later. Stream types and their change times sit in two separate lists.
 */
package hik.common.os.playersdk.internal.analysis

class EzPlayInfo internal constructor(
    // 首次控制
    var isFirstTime: Boolean,
    // 设备序列号
    val deviceSerial: String,
    // 通道号
    val channelNo: Int,
    // 清晰度
    var videoLevel: Int,
    // 回放子类型
    val playBackSubType: String
) {

    // SDK层开始预览的时间
    var sdkPreStartTime: Long = 0

    // 中间件层开始预览的时间
    var midwarePreStartTime: Long = 0

    // 中间件层结束预览前的时间
    var midwareAftStartTime: Long? = null

    // 预览开始结束时间
    var startFinishTime: Long = 0

    // 调用setVideoLevel的时间
    var setVideoLevelTime: Int = 0

    // 预览结果
    var result: Boolean = false

    // 失败结果码
    var errorCode: String? = null

    // 码流类型
    var streamType = ArrayList<Int>()

    // 码流改变时间点
    var streamTypeChangedTime = ArrayList<Long>()

}
