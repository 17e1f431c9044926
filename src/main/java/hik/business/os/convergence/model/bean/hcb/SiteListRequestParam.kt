/*
 * Bundles paging, status and share filters, a search string, a nullable id and a creation time.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class SiteListRequestParam(
    val page: Int, val pageSize: Int,
    val status: Int, val filterShareToCustomer: Boolean,
    val siteStatus: Int, val search: String,
    val systemType: Int = 0,
    val id: String?,
    val createTime: Long,
    val filterShareModel:List<Int> = listOf(0,1,2)
)
