/*
 * Pairs a URL and a set of HTTP method names with PrivacyRuleData.
 */
package hik.common.os.usersubmitlog.request

data class PrivacyRule(
    val url: String,
    val method: Set<String>,
    val data: PrivacyRuleData,
)
