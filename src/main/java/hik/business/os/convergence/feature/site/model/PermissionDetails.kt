/*
 * Holds non-null permission, time type and status values plus an optional integer list.
 */
package hik.business.os.convergence.feature.site.model

data class PermissionDetails(
    val permission: Int,
    val timeType: Int,
    val status: Int,
    val ax2HpcPermission: List<Int>?
)
