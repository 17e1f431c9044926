/*
 * Carries the selection and validity of one permission. The constructor values act as defaults,
 * and getSelectValidType overwrites them in place, then returns the same object so callers can
 * chain `.select` or `.validType`.
 */
package hik.business.os.convergence.feature.site.invite.permission.model

import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType
import hik.business.os.convergence.feature.site.model.ShareFromType
import hik.business.os.convergence.model.bean.DevicePermission
import hik.business.os.convergence.model.repository.RepositoryManager

class SelectValidType(
    var select: Boolean = false,
    var validType: PermissionValidityType = PermissionValidityType.FOR_EVER
) {
    fun getSelectValidType(
        shareFromType: ShareFromType,
        devicePermissions: List<DevicePermission>?,
        permissionType: Int,
        code: Int? = null
    ): SelectValidType = apply {
        // For any other source, the defaults are returned unchanged.
        if (shareFromType == ShareFromType.ManagerPermission || shareFromType == ShareFromType.ManageHostPermission) {
            val permission: DevicePermission? =
                devicePermissions?.firstOrNull { it.type == permissionType }
            permission?.apply {
                // With a code, selection means the code is listed in ax2HpcPermission; without
                // one, it means status equals 1.
                select = if (code != null) permission.ax2HpcPermission.contains(code) else
                    permission.status == 1
                // an expired time-limited permission counts as not selected
                if (this.permissionValidityType != PermissionValidityType.FOR_EVER &&
                    this.agreeTime + this.permissionValidityType.time <= RepositoryManager.getInstance().saaSDateCache
                ) {
                    select = false
                }
                // An unselected result reports FOR_EVER, so an expired time-limited permission
                // loses its limit type.
                validType =
                    if (select) this.permissionValidityType else PermissionValidityType.FOR_EVER
            }
        }
    }

}
