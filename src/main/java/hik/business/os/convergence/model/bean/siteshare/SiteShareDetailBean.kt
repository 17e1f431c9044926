/*
 * Carries one site share's details: note, numeric state, email, company and shared devices.
 */
package hik.business.os.convergence.model.bean.siteshare

import hik.business.os.convergence.model.bean.annotation.NoArg
import hik.business.os.convergence.model.bean.param.SiteInviteParam

/**
 * Every field may be null.
 */
@NoArg
class SiteShareDetailBean(
        val describe: String?, val shareState: Int?, val email: String?, val companyName: String?,
        val devices: List<SiteInviteParam.DevicesBean>?)
