/*
 * Paging and filter values; page 1 and size 20 by default, siteId and search always passed.
 */
package hik.business.os.convergence.model.bean.device

data class HealthPoolPageParam(
    val page: Int = 1,
    val pageSize: Int = 20,
    val siteId : String? ,
    val status: Boolean? = null,
    val search: String?
)
