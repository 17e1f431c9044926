/*
 * Orders validity types by rank: FOR_EVER gets 1000 and every other type its enum ordinal, and
 * compareTo compares these ranks.
 */
package app.velravio

import hik.business.os.convergence.feature.site.eventrule.model.PermissionValidityType

class ValidityRank(value: PermissionValidityType) : Comparable<ValidityRank> {
    val value: Int = if (value == PermissionValidityType.FOR_EVER) 1000 else value.ordinal
    override fun compareTo(other: ValidityRank): Int = value.compareTo(other.value)
}
