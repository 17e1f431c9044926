package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * OTAP推送云
 */
@Serializable
data class CloudPushParamReqDto(
    /**
     * 	云ID
     */
    @SerialName("ID")
    val id: Int? = null,
    /**
     * 告警事件推送开关
     */
    val alarmEvent: Boolean? = null,
    /**
     * 故障事件推送开关
     */
    val faultEvent: Boolean? = null,
    /**
     * 操作事件推送开关
     */
    val operationEvent: Boolean? = null,
    /**
     * 系统事件推送开关
     */
    val systemEvent: Boolean? = null,
    /**
     * 智能事件推送开关
     */
    val intelligentEvent: Boolean? = null,
)
