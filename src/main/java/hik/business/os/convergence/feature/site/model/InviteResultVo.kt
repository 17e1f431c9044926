package hik.business.os.convergence.feature.site.model

/**
 * @property [inviteResultStatus] 邀请结果状态
 */
data class InviteResultVo(
    val inviteResultStatus:Int?
)
