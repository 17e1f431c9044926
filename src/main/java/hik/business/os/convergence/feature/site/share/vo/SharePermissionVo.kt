/*
 * Holds one share permission: its id, a string-resource title and an allowed flag. It also has a
 * validity type that can be changed, an end date, the installer's fixed period, and one of three
 * modify types.
 */
package hik.business.os.convergence.feature.site.share.vo

import androidx.annotation.StringRes
import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType

/**
 *分享权限实体
 */
class SharePermissionVo(
    val permissionId:Int,
    @StringRes val titleResId:Int,
    var allowed:Boolean,
    var timeType: PermissionValidityType,//权限时间类型
    val expireTime:Long,//终止日期
    val installerTimeType: PermissionValidityType,//安装商周期
    val modifyType:ModifyType
    ) {
    enum class ModifyType {
        Enable,
        ApplyFromEndUser,
        NoPermission;
        companion object
    }
}
