package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * MC 与震动联动参数
 */
@Serializable
data class MCShockLinkageParam(
    /**
     * 心跳间隔
     */
    val heartBeatInterval: Int? = null,
    /**
     * 心跳丢失
     */
    val heartbeatLoss: Int? = null,
    /**
     * 关联资源信息
     */
    val relatedResourceInfo: List<RelateResourceItem>? = null,
    /**
     * 是否开启 LED 灯
     */
    @SerialName("LEDEnabled")
    val ledEnabled: Boolean? = null,
    /**
     * 是否开启 MC
     */
    @SerialName("MCEnabled")
    val mcEnabled: Boolean? = null,
    /**
     * 是否启用震动检测
     */
    val shockEnabled: Boolean? = null,
    /**
     * 是否启用倾角检测
     */
    val tiltEnabled: Boolean? = null,
    /**
     * 是否始终启用
     */
    val alwaysActiveEnabled: Boolean? = null,
    /**
     * 震动检测灵敏度等级
     */
    val shockSensitivityLevel: String? = null,
    /**
     * 震动检测灵敏度档位
     */
    val shockSensitivityGear: Int? = null,
    /**
     * 倾角
     */
    val tiltAngle: Int? = null,
    /**
     * 报警逻辑
     */
    val alarmLogic: String? = null,
    /**
     * 相同事件告警间隔
     */
    val sameTriggeredTimeInterval: Int? = null
)
