/*
 * Describes a device on the share page: owner, identity and version strings, integer status and
 * sharing flags, and permissions as an integer, a raw extPermission string and a structured
 * NewExtPermission. Every field is nullable with a null default.
 */
package hik.common.os.axalarmmodule.http.resp.hcsaas

data class SharePagePermission constructor(
    val ownerUserId: String? = null,
    val deviceSerial: String? = null,
    val devName: String? = null,
    val deviceType: String? = null,
    val devVersion: String? = null,
    val category: String? = null,
    val deviceCategory: String? = null,
    val status: Int? = null,
    val shareType: Int? = null,
    val isShared: Int? = null,
    val permission: Int? = null,
    val extPermission: String? = null,
    val newExtPermission: NewExtPermission? = null
)
