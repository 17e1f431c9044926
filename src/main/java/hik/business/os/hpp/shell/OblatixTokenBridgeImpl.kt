/*
 * Fetches an Oblatix token config for a site through the convergence app, and when one comes back
 * it stores that server url and access token on the site's record.
 */
package hik.business.os.hpp.shell

import oblatix.config.ConfigStore
import oblatix.config.OblatixTokenConfig
import ezpm.store.SiteStore
import ezpm.tokens.ProvidedValueFactory
import ezpm.utils.AppUtils2
import hik.business.os.hpp.domain.model.HPPOblatixConfig

internal class OblatixTokenBridgeImpl(
    private val siteStore: SiteStore,
    provider: ProvidedValueFactory
) : ConfigStore {

    override suspend fun fetchBySiteId(siteId: String): OblatixTokenConfig? {
        // If there is no convergence app, nothing is fetched or stored and the result is null.
        val oblatixTokenApi = AppUtils2.convergenceApp ?: return null
        val config = oblatixTokenApi.fetchBySiteId(siteId)
        if (config != null) {
            // The store key is trimmed but the fetch used the raw id, so " s1 " is fetched with
            // its spaces while the record "s1" is the one updated.
            siteStore.updateEntity(siteId.trim()) { siteConfig ->
                siteConfig.copy(
                    oblatixConfig = HPPOblatixConfig(config.oblatixServerUrl, config.oblatixAccessToken)
                )
            }
        }
        return config
    }
}
