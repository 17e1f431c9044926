/*
 * Turns a site ID into an OblatixTokenConfig by awaiting the site's Oblatix info and pairing its
 * decoded access token with an API base URL. A blank site ID or an unusable token yields null
 * instead of a config.
 */
package hik.business.os.convergence

import ezpm.devicesite.SiteOblatixInfoProvider
import oblatix.config.OblatixTokenConfig
import hik.pm.business.hppfoundation.rx.awaitSingle
import ezpm.utils.ConvergenceApp

class AndroidOblatixTokenProvider : ConvergenceApp {
    /**
     * 从云端获取萤石 token
     *
     * @param siteId 站点ID
     *
     * @return 萤石平台信息，token 无效时返回 null
     */
    override suspend fun fetchBySiteId(siteId: String): OblatixTokenConfig? {
        if (siteId.trim().isEmpty()) return null
        val detail = SiteOblatixInfoProvider.getOblatixInfo(siteId.trim()).awaitSingle()

        val accessToken = detail.getDecodeAccessToken()
        if (accessToken.isBlank()) return null
        // A token equal to this placeholder is treated like a blank one, so no config is built.
        if (accessToken == "OBLATIX_ACCESS_TOKEN_PLACEHOLDER") {
            return null
        }

        val areaDomain = detail.areaDomain
        val apiBaseUrl =
            if (areaDomain.isNullOrBlank()) "https://iusopen.ezvizlife.com" else areaDomain

        return OblatixTokenConfig(apiBaseUrl, accessToken)
    }
}
