/*
 * Serializable company search result whose audit status, invalid company name and join entries all
 * have defaults.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

data class SearchCompanyResultBean(
    val auditStatus: Int = 0,
    val invalidCompanyName: String = "",
    val companyJoinInfos: List<CompanyInfo> = ArrayList()

) : Serializable
