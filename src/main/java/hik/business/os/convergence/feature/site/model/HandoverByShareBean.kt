package hik.business.os.convergence.feature.site.model

/**
 * @property [inviteResultVo] 邀请结果信息
 */
data class HandoverByShareBean(
    val inviteResultVo: InviteResultVo?
)
