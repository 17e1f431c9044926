package ezpm.callbacks

import androidx.compose.material3.SegmentedButtonKt
import androidx.compose.runtime.Composer
import hik.business.os.convergence.feature.account.upgrade.type.UserType
import hik.business.os.convergence.model.bean.userupgrade.UserUpgradeEpInfo

/**
 * Kind picks the behaviour: 0 to 3 forward to composable calls with a composer and change flags,
 * any other value makes this a comparator that ignores nothing but kind.
 */
class DispatchingFunction22(
    val flag: Boolean,
    val kind: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> SegmentedButtonKt.c(flag, p1 as Composer, p2 as
                    Int)
            1 -> SegmentedButtonKt.j(flag, p1 as Composer, p2 as
                    Int)
            2 -> SegmentedButtonKt.b(flag, p1 as Composer, p2 as
                    Int)
            3 -> SegmentedButtonKt.f(flag, p1 as Composer, p2 as
                    Int)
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
