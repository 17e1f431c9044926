/*
 * Holds panic button linkage settings as a kotlinx-serializable data class with three nested
 * serializable entry types; every property is nullable with a null default, so input lacking a key
 * decodes to null rather than failing.
 */
package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

@Serializable
data class PanicButtonLinkageParam(
    val accidentalPressProtection: String? = null,

    val alarmMode: String? = null,

    val confirmAlarmInterval: Int? = null,

    val heartBeatInterval: Int? = null,

    val heartbeatLoss: Int? = null,

    val linkageRelays: List<LinkageRelay>? = null,

    val panicButtonType: String? = null,

    val pollingOptionEnabled: Boolean? = null,

    val relatedResourceInfo: List<RelatedResourceInfo>? = null,

    val supportLinkageRelays: List<SupportLinkageRelay>? = null,

    val triggerMode: List<Int>? = null,

    val workMode: String? = null
) {
    /**
     * Same shape as SupportLinkageRelay, but kept as a separate type for entries of the
     * linkageRelays list.
     */
    @Serializable
    data class LinkageRelay(
        val childDevID: String? = null
    )

    @Serializable
    data class RelatedResourceInfo(
        val index: Int? = null,
        val rc: String? = null
    )

    @Serializable
    data class SupportLinkageRelay(
        val childDevID: String? = null
    )
}
