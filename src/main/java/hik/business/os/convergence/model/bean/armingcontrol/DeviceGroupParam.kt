/*
 * Holds a company id with a page number and page size for a paged request.
 */
package hik.business.os.convergence.model.bean.armingcontrol

data class DeviceGroupParam(
    val companyId: String,
    val page: Int,
    val pageSize: Int
)
