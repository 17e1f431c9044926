package ezpm.onehikid

import hik.business.os.convergence.model.bean.CompanyInfo

/**
 * Receives the result of a company search (LoginRequester.searchCompany): the companies found, or
 * null when the search failed.
 */
interface CompanySearchCallback {
    fun setCallback(companies: List<CompanyInfo>?)
}
