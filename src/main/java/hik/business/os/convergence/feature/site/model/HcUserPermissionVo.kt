/*
 * Bundles one device's serial, category and permission details; every field is nullable, so
 * callers must check each.
 */
package hik.business.os.convergence.feature.site.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HcUserPermissionVo(
    val deviceSerial: String?,
    val deviceCategory: Int?,
    val newAx2PermissionDetails: Ax2PermissionDetail?,
    val otherPermissionDetails: List<OtherPermissionDetail>?
)
