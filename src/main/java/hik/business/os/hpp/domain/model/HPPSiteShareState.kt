package hik.business.os.hpp.domain.model

/**
 * 站点分享状态：
 * NONE 未分享（异常场景下兜底）
 * PENDING 待接受
 * ACCEPTED 已接受
 * REJECTED 已拒绝
 * EXPIRED 已过期
 */
enum class HPPSiteShareState {
    /**
     * HPPSiteShareInfo defaults shareState to NONE when no state is given.
     */
    NONE,
    PENDING,
    ACCEPTED,
    REJECTED,
    EXPIRED
}
