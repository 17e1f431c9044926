package hik.common.os.alarm.usecase.dto.otap

/**
 * 添加关联视频通道入参.
 */
@kotlinx.serialization.Serializable
data class AddVideoChannelReqDto(
    /**
     * 设备编号
     * - 必传.
     * - 需要被编辑关联视频通道的设备.
     */
    val deviceID: String,

    /**
     * 视频通道号.
     * - 必传.
     * - 需要被关联的视频通道号.
     */
    val deviceVideoChannelID: Int,

    /**
     * 是否启动关联.
     * - 必传.
     * - true: 启用关联; false: 取消关联.
     */
    val enabled: Boolean
)
