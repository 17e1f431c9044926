package hik.business.os.convergence.feature.site.model

import hik.business.os.convergence.model.bean.param.SiteInviteParam

/**
 *   交接-新增共享关系参数
 */
data class HandoverByShareParam(
    val siteId: String,
    val hcUserPermissionVos: List<HcUserPermissionVo>?,
    val devices: List<SiteInviteParam.DevicesBean>?,
    val hcType: Int?,
    val batchHcAccounts: List<HcAccountDetail> = emptyList(),
    val remark: String,
    val shareModel: Int?
)
