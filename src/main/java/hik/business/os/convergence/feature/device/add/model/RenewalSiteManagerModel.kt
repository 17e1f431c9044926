/*
 * Mutable data holder for a site ID with its remaining and extension times as integers.
 */
package hik.business.os.convergence.feature.device.add.model

data class RenewalSiteManagerModel(
    /**
     * 站点ID
     */
    var siteId: String,
    /**
     * 剩余时间
     */
    var remainingTime: Int,
    /**
     * 延期时间
     */
    var delayTime: Int
)
