package hik.business.os.hpp.domain.model

/**
 * 站点分享信息
 * @param shareType 分享类型：
 * NONE 未分享
 * SHARE_OUT 分享给他人
 * SHARE_IN 分享给自己待接受
 *
 * @param shareState 分享状态：
 * NONE 未分享（异常场景下兜底）
 * PENDING 待接受
 * ACCEPTED 已接受
 * REJECTED 已拒绝
 * EXPIRED 已过期
 *
 * @param shareFromCompany 分享所属安装商信息
 * @param shareToCompany 被分享安装商信息
 */
data class HPPSiteShareInfo(
    val shareType: HPPSiteShareType = HPPSiteShareType.NONE,
    val shareState: HPPSiteShareState = HPPSiteShareState.NONE,
    val shareFromCompany: HPPSiteShareCompany? = null,
    val shareToCompany: HPPSiteShareCompany? = null
)
