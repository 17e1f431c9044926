package hik.business.os.convergence.model.bean.siteshare

import hik.business.os.convergence.model.bean.param.SiteInviteParam

/**
 * companyId may be omitted and stays null; email and describe must be passed, even as null.
 */
class ApplyShareParam(
    val siteId: String,
    val email: String?,
    val describe: String?,
    val devices: List<SiteInviteParam.DevicesBean>,
    val companyId: String? = null,
)
