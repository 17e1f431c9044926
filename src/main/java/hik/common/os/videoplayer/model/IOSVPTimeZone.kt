package hik.common.os.videoplayer.model

/**
 * 设备时区信息
 */
interface IOSVPTimeZone {
    /** 相对 UTC 的偏移（分钟） */
    val bias: Int
}
