/*
 * Both fields are nullable and reassignable; either may stay null.
 */
package hik.business.os.convergence.model.bean.param

data class CompanyTypeParam(
    var companyType: Int?,
    var customCompanyType: String?
)
