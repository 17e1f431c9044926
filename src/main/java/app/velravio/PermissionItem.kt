/*
 * Carries one permission entry for a device; only enabled and timeType are mutable, while the
 * other six fields are fixed at construction.
 */
package app.velravio

import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.share.vo.SharePermissionVo.ModifyType

class PermissionItem(
    val type: Int,
    val nameResId: Int,
    var enabled: Boolean,
    var timeType: PermissionValidityType,
    val agreeTime: Long,
    val installerTimeType: PermissionValidityType,
    val modifyType: ModifyType,
    val share: Boolean
)
