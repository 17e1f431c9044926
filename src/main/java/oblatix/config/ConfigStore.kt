package oblatix.config

/**
 * The platform modules' source of a site's open-platform token: fetches it (through the app) and
 * keeps it with the site, so later calls read it from the site store. Null when the site has no
 * valid token.
 */
interface ConfigStore {
    suspend fun fetchBySiteId(siteId: String): OblatixTokenConfig?
}
