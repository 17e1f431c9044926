package hik.business.os.convergence.feature.site.model

/**
 * Description: 域分享等级
 */
enum class ShareLevel(val value: Int) {
    /** 未知 */
    UNKNOW(0),

    /** 普通 */
    NORMAL(1),

    /** 管理 */
    ADMIN(2);

}
