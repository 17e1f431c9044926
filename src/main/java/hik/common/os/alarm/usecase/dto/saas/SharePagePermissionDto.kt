/*
 * Holds a shared device's details and its permission values as a serializable record, with nested
 * types for the extended permission codes and their extra information.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so a payload that omits any key still decodes, leaving that field
 * null rather than failing.
 */
@Serializable
data class SharePagePermissionDto(
    // 分享人
    val ownerUserId: String? = null,
    // 设备序列号
    val deviceSerial: String? = null,
    // 设备名称
    val devName: String? = null,
    // 设备类型
    val deviceType: String? = null,
    // 设备版本
    val devVersion: String? = null,
    // 设备种类
    val category: String? = null,
    // 设备品类
    val deviceCategory: String? = null,
    // 设备状态
    val status: Int? = null,
    // 分享类型
    val shareType: Int? = null,
    // 设备分享状态
    val isShared: Int? = null,
    // 权利值
    val permission: Int? = null,
    // 扩展权利值
    val extPermission: String? = null,
    // 新扩展权利值
    val newExtPermission: NewExtPermission? = null
) {
    /**
     * Nothing here ties a permissionList entry to a permissionAdditionInfos entry.
     */
    @Serializable
    data class NewExtPermission(
        // 权利值列表
        val permissionList: List<Int>? = null,
        // 权利附加信息列表
        val permissionAdditionInfos: List<PermissionAdditionInfos>? = null
    )

    /**
     * One extra-information entry, apparently matched to a permission by codeId.
     */
    @Serializable
    data class PermissionAdditionInfos(
        val codeId: Int? = null,
        val info: List<Int>? = null,
        val all: Boolean? = null
    )
}
