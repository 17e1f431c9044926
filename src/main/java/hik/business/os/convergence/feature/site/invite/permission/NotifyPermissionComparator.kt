package hik.business.os.convergence.feature.site.invite.permission

import hik.business.os.convergence.feature.site.detail.model.AX2RemotePermission
import hik.business.os.convergence.feature.site.detail.model.subUiRank

/**
 * The order of ConfigHcUsePermissionActivity's notify rows (codes 10-24 but 20). Written from its
 * call site: the rows are sorted by subUiRank, the display rank whose entries are exactly the
 * notification permissions.
 */
class NotifyPermissionComparator : Comparator<AX2RemotePermission> {
    override fun compare(o1: AX2RemotePermission, o2: AX2RemotePermission): Int =
        o1.permission.subUiRank.compareTo(o2.permission.subUiRank)
}
