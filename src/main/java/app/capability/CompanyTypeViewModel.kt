package app.capability

import hik.business.os.convergence.feature.main.constant.CompanyTypeEnum

/**
 * 企业类型ViewModel
 */
data class CompanyTypeViewModel(
    val isCompanyAuthNotSupported: Boolean,
    val type: CompanyTypeEnum
)
