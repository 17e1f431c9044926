/*
 * Defines the kotlinx.serialization request body for editing share permissions: one recipient,
 * identified by optional email or phone plus customNo and remark, with per-device entries that may
 * nest per-channel entries, each level able to carry a NewExtPermission.
 */
package hik.common.os.alarm.usecase.dto.saas

import kotlinx.serialization.Serializable

/**
 * Properties without defaults (customNo, remark, shareDeviceInfos) must be present when decoding;
 * the rest may be absent.
 */
@Serializable
data class EditOtapPermissionReqDto(
    val email: String? = null,
    val phone: String? = null,
    val customNo: String,
    val remark: String, // 用户备注
    val shareDeviceInfos: List<ShareDeviceInfo>
) {
    /**
     * needDispatch defaults to true rather than null, so omitting it in code or in decoded input
     * yields true.
     */
    @Serializable
    data class ShareDeviceInfo(
        val subSerial: String, // 设备序列号
        val permission: Int, // 实际权限
        val shareCameras: List<ShareCamera>? = null, // 通道分享信息列表
        val extPermission: String? = null, // 扩展权限码
        val axSharePermissonDic: String? = null, // 报警权限码
        val newExtPermission: NewExtPermission? = null, // 权限信息
        val needDispatch: Boolean? = true, // 是否需要调度
    )

    @Serializable
    data class NewExtPermission(
        val permissionList: List<Int>? = null, // 权限信息列表
        val permissionAdditionInfos: List<PermissionAdditionInfo>? = null, // 权限扩展信息
    )

    /**
     * Every field is nullable with a null default, so an empty object decodes.
     */
    @Serializable
    data class PermissionAdditionInfo(
        val codeId: Int? = null,
        val all: Boolean? = null, // 全选
        val info: List<Int>? = null,
    )

    /**
     * Reuses NewExtPermission, giving channels the same extended permission shape as devices.
     */
    @Serializable
    data class ShareCamera(
        val channelNo: String? = null, // 通道号
        val permission: Int? = null, // 通道权限
        val newExtPermission: NewExtPermission? = null // 权限扩展信息
    )
}
