package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.detail.model.uiRank

/**
 * The order of ConfigHcUsePermissionActivity's operate rows (codes 0-8). Written from its call
 * site: the rows are sorted by the permissions' display rank uiRank, the rank that covers the
 * operate permissions (subUiRank covers the notify ones).
 */
class OperatePermissionComparator : Comparator<AX2RemotePermission> {
    override fun compare(o1: AX2RemotePermission, o2: AX2RemotePermission): Int =
        o1.permission.uiRank.compareTo(o2.permission.uiRank)
}
