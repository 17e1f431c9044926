package ezpm.utils

import oblatix.config.OblatixTokenConfig

/**
 * What the app hands to the platform modules: the open-platform token of a site, fetched from the
 * cloud (null when the site has no valid token).
 */
interface ConvergenceApp {
    suspend fun fetchBySiteId(siteId: String): OblatixTokenConfig?
}
