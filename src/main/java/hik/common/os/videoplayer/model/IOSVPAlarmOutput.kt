package hik.common.os.videoplayer.model

/**
 * 告警输出资源接口
 */
interface IOSVPAlarmOutput {
    /** 名字 */
    val name: String?
    /** id */
    val id: String?
    /** 是否来自通道 */
    val fromChannel: Boolean
    /**
     * 输出是否打开
     */
    val isOn: Boolean
        get() = false
}
