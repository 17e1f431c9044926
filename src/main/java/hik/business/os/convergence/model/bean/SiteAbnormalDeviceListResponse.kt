/*
 * Carries one page of SimpleSiteBean rows with paging counts; Java-serializable.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

data class SiteAbnormalDeviceListResponse(
    val page: Int,
    val pageSize: Int,
    val total: Int,
    val totalPage: Int,
    val rows: List<SimpleSiteBean>,
) : Serializable
