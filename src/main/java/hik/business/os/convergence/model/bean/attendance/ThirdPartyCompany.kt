/*
 * Pairs a company's ID and name with a third-party company's.
 */
package hik.business.os.convergence.model.bean.attendance

data class ThirdPartyCompany(
    val companyId: String,
    val companyName: String,
    val thirdCompanyId: String,
    val thirdCompanyName: String
)
