package hik.common.os.playersdk.stream

import java.util.Calendar

/**
 * Description: <下载录像参数><br>
 */
data class IPDeviceDownMulParam(
    var streamID: String,   // 码流ID
    var startTime: Calendar,            // 开始时间
    var endTime: Calendar,              // 结束时间
    var currentStreamType: Int
)// 码流类型
