/*
 * Keeps a process-wide list of privacy rules and returns the data of every rule that fits a
 * request's URL and HTTP method. addRule lowercases the URL and turns the comma-separated method
 * string into a lowercase set. getRules scans every rule, matching the URL without regard to case
 * through wildcard patterns, and the method against that set or the "**" entry. Both methods lock
 * the object, so adding a rule and querying never run at the same time.
 */
package hik.common.os.usersubmitlog.request

import hik.common.os.usersubmitlog.type.BodyFormat
import hik.common.os.usersubmitlog.type.BodyType
import hik.common.os.usersubmitlog.type.HeaderType

import java.util.regex.Pattern

object PrivacyRulesManager {
    private val rules = arrayListOf<PrivacyRule>()
    private const val ALL = "**"

    var enableFilter = true

    @Synchronized
    fun addRule(
        url: String,
        method: String,
        urlParams: List<String>,
        headerType: HeaderType,
        headerKeys: List<String>,
        bodyType: BodyType,
        bodyKeys: List<String>,
        requestBodyFormat: BodyFormat,
        responseBodyFormat: BodyFormat
    ) {
        val lowerUrl = url.lowercase()
        // For example, "GET,,post" becomes {"get","post"}, because empty pieces are dropped.
        val mList = method.lowercase().split(",").filter { it.isNotEmpty() }
        val methods = mList.toSet()
        val ruleBean = PrivacyRuleData(
            urlParams,
            headerType,
            headerKeys,
            bodyType,
            bodyKeys,
            requestBodyFormat,
            responseBodyFormat
        )
        val rule = PrivacyRule(
            lowerUrl,
            methods, ruleBean
        )
        rules.add(rule)
    }

    @Synchronized
    fun getRules(url: String, method: String): List<PrivacyRuleData> {
        // While the filter is off, nothing is returned, whatever rules are stored.
        if (!enableFilter) {
            return emptyList()
        }
        val matchedRules = arrayListOf<PrivacyRule>()
        for (rule in rules) {
            val urlMatched: Boolean = matchKey(rule.url, url, false)
            if (urlMatched) {
                // A rule whose method set holds "**" accepts any method.
                if (rule.method.contains(ALL) || rule.method.contains(method.lowercase())) {
                    matchedRules.add(rule)
                }
            }
        }
        return matchedRules.map { it.data }
    }


    //区分大小写的匹配
    internal fun matchKey(regStr: String, key: String, caseSensitive: Boolean = true): Boolean {
        if (regStr == ALL) {
            return true
        }
        val reg = regStr.replace("*", ".*")

        return if (caseSensitive) {
            reg.toRegex().matches(key)
        } else {
            //不区分大小写
            reg.toRegex(RegexOption.IGNORE_CASE).matches(key)
        }
    }

    //区分大小写的匹配
    internal fun matchStr(regStr: String, str: String): Boolean {
        if (regStr == ALL) {
            return true
        }
        val reg = regStr.replace("*", ".*")
        val p = Pattern.compile(reg)
        val m = p.matcher(str)
        // find() succeeds on a match anywhere in str, unlike matchKey, which needs the whole key
        // to match.
        return m.find()
    }
}
