package hik.business.os.convergence.model.bean.siteshare

import hik.business.os.convergence.model.bean.param.SiteInviteParam

/**
 * companyId and softWareToken may be omitted and stay null; email and describe must be passed,
 * even as null. softWareToken is the software token that a new share is confirmed with
 * (SiteShareViewModel.submitShare); edits of an active share pass none.
 */
class ApplyShareParam(
    val siteId: String,
    val email: String?,
    val describe: String?,
    val devices: List<SiteInviteParam.DevicesBean>,
    val companyId: String? = null,
    val softWareToken: String? = null,
)
