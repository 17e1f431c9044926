/*
 * Carries transmitter linkage settings as one serializable value.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Null defaults let kotlinx decode input missing any of these keys.
 */
@Serializable
data class TransmitterLinkageParam(
    val voltageOutput: String? = null,
    val tamperPortEnabled: Boolean? = null,
    val movedAlarmEnabled: Boolean? = null,
    val originalStatus: String? = null,
    val portCfg: String? = null,
    val heartBeatInterval: Int? = null,
    val heartbeatLoss: Int? = null
)
