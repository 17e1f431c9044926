/*
 * Holds one subsystem's basic settings as a kotlinx-serializable value, with the two nested types
 * carrying its linkage data; every property is nullable and defaults to null, so keys missing from
 * input decode to null.
 */
package hik.common.os.alarm.usecase.dto.otap

/**
 * otap-分区基本属性数据类
 */
@kotlinx.serialization.Serializable
public data class SingleSubsystemBasicDto(
    val subsystemId: Int? = null,
    val enabled: Boolean? = null,
    val name: String? = null,
    val linkageZoneInfo: LinkageZoneInfoDto? = null,
    val linkageChildDevInfo: List<LinkageChildDevInfoDto>? = null,
    val lateWarningEnable: Boolean? = null,
    val lateWarning: String? = null
) {

    /**
     * Two lists of integer zone IDs, each of which may be null independently.
     */
    @kotlinx.serialization.Serializable
    public data class LinkageZoneInfoDto(
        val linkageZones: List<Int>? = null,
        val supportLinkageZones: List<Int>? = null
    )

    /**
     * Groups string child-device IDs under one moduleType; the outer class keeps a list of these.
     */
    @kotlinx.serialization.Serializable
    public data class LinkageChildDevInfoDto(
        val moduleType: String? = null,
        val linkageChildDevIDs: List<String>? = null,
        val supportLinkageChildDevIDs: List<String>? = null
    )
}
