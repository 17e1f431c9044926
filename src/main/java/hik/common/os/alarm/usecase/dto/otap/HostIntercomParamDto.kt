package hik.common.os.alarm.usecase.dto.otap

import kotlinx.serialization.Serializable

/**
 * Host intercom parameter DTO.
 */
@Serializable
data class HostIntercomParamDto(
    val enabled: Boolean? = null,
    val callerType: String? = null,
    val protocolType: String? = null,
    val linkageSirens: List<LinkageSirenDataDto>? = null,
    val supportLinkageSirens: List<SupportLinkageSirenDto>? = null,
    val recheckPriorityMode: String? = null,
    val SIPCfg: SIPCfgDataDto? = null,
    val isDirectTalk: Boolean? = null,
) {
    /** Nested DTO for linkageSirens entries. */
    @Serializable
    data class LinkageSirenDataDto(
        val childDevID: String? = null,
    )

    /** Nested DTO for SIPCfg sub-object. */
    @Serializable
    data class SIPCfgDataDto(
        val callMode: String? = null,
        val callTime: Int? = null,
        val delayTimeEnabled: Boolean? = null,
        val delayTime: Int? = null,
        val userName: String? = null,
    )

    /** Nested DTO for supportLinkageSirens entries. */
    @Serializable
    data class SupportLinkageSirenDto(
        val childDevID: String? = null,
    )
}
