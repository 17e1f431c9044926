/*
 * Pairs the system-manager and remote-access permission flags as one mutable data class marked
 * @NoArg.
 */
package hik.business.os.convergence.feature.site.list.model

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBPermissionModel(
    var systemManagerPermission: Boolean,
    var remoteAccessPermission: Boolean
)
