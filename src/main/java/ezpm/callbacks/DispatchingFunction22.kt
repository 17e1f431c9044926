package ezpm.callbacks

import hik.business.os.convergence.feature.account.upgrade.type.UserType
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo

/**
 * A comparator of upgrade entries by HPC flag, then admin first; kind is not read.
 */
class DispatchingFunction22(
    val flag: Boolean,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            // kinds 0-3: Compose material3 SegmentedButton's own composable lambdas, merged here by R8; nothing in the program builds them.
            else -> {
                val start = p1 as UserUpgradeEpInfo
                val end = p2 as UserUpgradeEpInfo
                // entries whose HPC flag equals the wanted one come first; with equal flags, admins come first
                if (start.hpcFlag == end.hpcFlag) {
                    // Boolean order is false before true, so a non-admin start against an admin
                    // end gives 1 and sorts start after end.
                    val type = UserType.ADMIN
                    (end.userType == type.value).compareTo(start.userType == type.value)
                } else if (start.hpcFlag == flag) {
                    -1
                } else {
                    1
                }
            }
        }
    }
}
