package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * The zone's ZoneMgr/ZoneLinkageParam payload. Property names are the serialized keys; fields
 * default to null, so payloads missing these keys still decode.
 */
@Serializable
data class ZoneLinkageParamDto(
    val stayAwayEnabled: Boolean? = null,
    val armNoBypassEnabled: Boolean? = null,
    val silentEnabled: Boolean? = null,
    val chimeZoneEnabled: Boolean? = null,
    val chimeWarningType: String? = null,
    val linkageSirenEnabled: Boolean? = null,
    val sirenDelayTime: Int? = null,
    val doubleKnockEnabled: Boolean? = null,
    val doubleKnockTime: Int? = null,
)
