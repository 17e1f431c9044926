/*
 * Picks the single best device flow configuration for the device described by a match context, and
 * holds no state between calls. Each configuration is first tried against primary rules: a
 * sub-category match, or else the longest model prefix. If any configuration matches that way,
 * secondary rules only settle ties inside a score group. Secondary rules are QR AP tags and
 * support-value rules, and they are scored alone only when no configuration matches a primary
 * rule. Score bases set precedence: sub-category 10,000, prefix 1,000, QR AP 500, support rule
 * 400. The winning candidate is wrapped with its configuration list and the context.
 */
package hik.common.os.deviceaccess.base.flow

internal object DeviceFlowMatcher {

    /**
     * A higher score wins. matchValue is the rule text that hit, or only the key part for a
     * support rule.
     */
    data class MatchCandidate(
        val configuration: DeviceFlowConfiguration,
        val matchSource: DeviceFlowMatchSource,
        val matchValue: String?,
        val score: Int
    )

    /**
     * Compares by score alone. maxWithOrNull keeps the first of several equal maxima, so
     * configuration order breaks ties.
     */
    private val candidateComparator = compareBy<MatchCandidate> { it.score }

    /**
     * Splits a score group into configurations that must also pass a secondary rule and those that
     * have none.
     */
    private fun hasSecondaryRule(configuration: DeviceFlowConfiguration): Boolean {
        return configuration.apConfigFromQRList.orEmpty().any { it.isNotBlank() } ||
            configuration.supportExtList.orEmpty().any { it.isNotBlank() }
    }

    // Only the score is raised; the primary match source and value are kept.
    private fun withSecondaryMatch(
        candidate: MatchCandidate,
        context: DeviceFlowMatchContext
    ): MatchCandidate? {
        // QR AP is tried before support rules. For example, a 1,400 prefix candidate with tag
        // "AP1" becomes 1,400 + 500 + 3 = 1,903.
        matchedQrApTag(candidate.configuration, context)?.let { value ->
            return candidate.copy(
                score = candidate.score + 500 + value.length
            )
        }
        // Only the key length counts here, so rule "wifi_1" adds 400 + 4.
        matchedSupportExt(candidate.configuration, context)?.let { value ->
            return candidate.copy(
                score = candidate.score + 400 + scoreLength(value)
            )
        }
        // Null means the configuration declares secondary rules but none of them matched, so
        // resolve drops it from the group.
        return null
    }

    private fun primaryMatch(
        configuration: DeviceFlowConfiguration,
        context: DeviceFlowMatchContext
    ): MatchCandidate? {
        // A null sub-category becomes empty, and blank entries are skipped, so an absent
        // sub-category never matches.
        val subCategory = context.subCategory.orEmpty()
        // The score is 10,000 plus the value length, which outranks any prefix match while
        // prefixes stay under 90 characters.
        configuration.subCategories.orEmpty()
            .firstOrNull { it.isNotBlank() && it.equals(subCategory, ignoreCase = true) }
            ?.let { value ->
                return MatchCandidate(
                    configuration = configuration,
                    matchSource = DeviceFlowMatchSource.SUB_CATEGORY,
                    matchValue = value,
                    score = 10_000 + value.length
                )
            }

        val deviceType = context.model.orEmpty()
        // The comparison is case-sensitive and the longest prefix wins: with model "DS-2CD" and
        // prefixes "DS" and "DS-2", "DS-2" scores 1,000 + 4 × 100 = 1,400.
        configuration.prefixDeviceTypeList.orEmpty()
            .filter { it.isNotBlank() && deviceType.startsWith(it) }
            .maxByOrNull { it.length }
            ?.let { prefix ->
                return MatchCandidate(
                    configuration = configuration,
                    matchSource = DeviceFlowMatchSource.PREFIX,
                    matchValue = prefix,
                    score = 1_000 + prefix.length * 100
                )
            }
        return null
    }

    /**
     * Used only when no configuration matched a primary rule, so these scores compete only with
     * each other.
     */
    private fun secondaryMatch(
        configuration: DeviceFlowConfiguration,
        context: DeviceFlowMatchContext
    ): MatchCandidate? {
        matchedQrApTag(configuration, context)?.let { value ->
            return MatchCandidate(
                configuration = configuration,
                matchSource = DeviceFlowMatchSource.QR_AP,
                matchValue = value,
                score = 500 + value.length
            )
        }
        matchedSupportExt(configuration, context)?.let { value ->
            return MatchCandidate(
                configuration = configuration,
                matchSource = DeviceFlowMatchSource.SUPPORT_EXT,
                matchValue = matchValue(value),
                score = 400 + scoreLength(value)
            )
        }
        return null
    }

    private fun matchedQrApTag(
        configuration: DeviceFlowConfiguration,
        context: DeviceFlowMatchContext
    ): String? {
        // If the context has no non-blank tags, no configuration can match by QR AP.
        val qrApTags = context.qrApTags.filter { it.isNotBlank() }
        if (qrApTags.isEmpty()) {
            return null
        }
        // The first configured tag equal, ignoring case, to any context tag is returned, so
        // configuration order decides the value.
        return configuration.apConfigFromQRList.orEmpty()
            .filter { it.isNotBlank() }
            .firstOrNull { item ->
                qrApTags.any { it.equals(item, ignoreCase = true) }
            }
    }

    private fun matchedSupportExt(
        configuration: DeviceFlowConfiguration,
        context: DeviceFlowMatchContext
    ): String? {
        // Returns the first rule in configuration order that holds for the context's support
        // values.
        return configuration.supportExtList.orEmpty()
            .filter { it.isNotBlank() }
            .firstOrNull { rule ->
                supportRuleMatches(rule, context.supportValues)
            }
    }

    // A rule is "key_expected"; without an expected value any set value other than "0" matches.
    private fun supportRuleMatches(rule: String, supportValues: Map<String, String?>): Boolean {
        // With no underscore the whole rule is the key, and the expected value becomes empty.
        val tag = rule.substringBefore("_").trim()
        if (tag.isBlank()) {
            return false
        }
        val actual = supportValues[tag]?.trim().orEmpty()
        // A missing, blank or "-1" value fails every rule.
        if (actual.isBlank() || actual == "-1") {
            return false
        }
        // Everything after the first underscore is expected, so "a_b_c" expects "b_c".
        val expected = rule.substringAfter("_", "").trim()
        return if (expected.isNotBlank()) {
            actual == expected
        } else {
            actual != "0"
        }
    }

    private fun matchValue(rule: String): String {
        return rule.substringBefore("_").trim()
    }

    private fun scoreLength(rule: String): Int {
        return matchValue(rule).length
    }

    /**
     * A null configuration list becomes empty.
     */
    private fun toResolved(
        candidate: MatchCandidate,
        context: DeviceFlowMatchContext
    ): ResolvedDeviceFlow {
        return ResolvedDeviceFlow(
            configuration = candidate.configuration,
            configurationList = candidate.configuration.configurationList.orEmpty(),
            matchSource = candidate.matchSource,
            matchValue = candidate.matchValue,
            context = context
        )
    }

    /**
     * Matches against the configurations held by DeviceFlowConfigurationStore.
     */
    fun resolve(context: DeviceFlowMatchContext): ResolvedDeviceFlow? {
        return resolve(context, DeviceFlowConfigurationStore.getConfigurations())
    }

    fun resolve(
        context: DeviceFlowMatchContext,
        configurations: List<DeviceFlowConfiguration>
    ): ResolvedDeviceFlow? {
        // Each configuration yields at most one primary candidate, the sub-category one if both
        // rules hit.
        val primaryCandidates = configurations.mapNotNull { primaryMatch(it, context) }
        if (primaryCandidates.isNotEmpty()) {
            // Walk score groups from highest to lowest; within a group prefer candidates
            // whose secondary rules also match, then those without secondary rules.
            val grouped = primaryCandidates.groupBy { it.score }.toSortedMap(compareByDescending { it })
            for ((_, sameScoreCandidates) in grouped) {
                val bestWithSecondary = sameScoreCandidates
                    .filter { hasSecondaryRule(it.configuration) }
                    .mapNotNull { withSecondaryMatch(it, context) }
                    .maxWithOrNull(candidateComparator)
                if (bestWithSecondary != null) {
                    return toResolved(bestWithSecondary, context)
                }

                // Configurations without secondary rules keep their primary score. They are chosen
                // only when no secondary-rule configuration in this group matched.
                val pureFallback = sameScoreCandidates
                    .filter { !hasSecondaryRule(it.configuration) }
                    .maxWithOrNull(candidateComparator)
                if (pureFallback != null) {
                    return toResolved(pureFallback, context)
                }
            }
            // Reached when every group holds only configurations whose secondary rules failed. The
            // secondary-only path below is not tried in that case.
            return null
        }

        // With no primary candidates, the highest secondary score wins, and QR AP outranks support
        // rules unless a support key is over 100 characters longer.
        val best = configurations.mapNotNull { secondaryMatch(it, context) }
            .maxWithOrNull(candidateComparator)
        return best?.let { toResolved(it, context) }
    }
}
