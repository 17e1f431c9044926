/*
 * Request parameters with country code, form type, language symbol and client source, all
 * required.
 */
package hik.business.os.convergence.model.bean.param

class FetchCompanyFormParam constructor(
    val countryCode: String,
    val formType: Int,
    val languageSymbol: String,
    val clientSource: String

)
