package hik.business.os.hpp.domain.model

/**
 * 站点分享类型：
 * NONE 未分享
 * SHARE_OUT 分享给他人
 * SHARE_IN 分享给自己待接受
 */
enum class HPPSiteShareType {
    /**
     * HPPSiteShareInfo defaults shareType to NONE when no type is given.
     */
    NONE,
    SHARE_OUT,
    SHARE_IN
}
