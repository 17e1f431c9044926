/*
 * Holds paged search parameters for ax2 devices; group and search text may be null.
 */
package hik.business.os.convergence.model.bean.armingcontrol

class Ax2DeviceSearchParam(
    val groupId: String?,
    val search: String?,
    val page: Int,
    val pageSize: Int,
    val handoverShare: Boolean = true,
    val needTeamFlag: Boolean = false
)
