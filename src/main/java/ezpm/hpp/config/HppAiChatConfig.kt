/*
 * Holds immutable settings for an AI chat screen. Only agentId and clientSourceType have non-null
 * defaults.
 */
package ezpm.hpp.config

data class HppAiChatConfig(
    val agentId: String = "HPP_Agent",
    val siteId: String? = null,
    val siteName: String? = null,
    val deviceSerial: String? = null,
    val titleText: String? = null,
    val firstPromptText: String? = null,
    val clientSourceType: Int = 0
)
