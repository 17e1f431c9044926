package hik.common.os.playersdk.internal.analysis

/**
 * Timings start at 0 and result false, so an unfinished seek reads as failed.
 */
class EzPlaySeekInfo internal constructor(
    // 是否云视频
    var isCloud: Boolean,
    // 设备序列号
    val deviceSerial: String,
    // 通道号
    val channelNo: Int,
    // 清晰度
    var videoLevel: Int
) {

    // 开始定位时间
    var seekStartTime: Long = 0

    // 结束定位时间
    var seekFinishTime: Long = 0

    // 调用定位结果
    var result: Boolean = false

    // 失败结果码
    var errorCode: String? = null

}
