package oblatix.config

/**
 * Oblatix server address and access token of a site.
 */
data class OblatixTokenConfig(
    val oblatixServerUrl: String,
    val oblatixAccessToken: String,
)
