package hik.common.os.devicecompatibilitylist.model

/**
 * One mapping rule as DeviceRuleUtils matches it: the model string, how it is matched, its
 * priority (a smaller one wins; DeviceRuleUtils takes 5 when none is given), the product line it
 * is limited to (none when null or negative), its property, and the types it gives.
 */
class DeviceTypeMappingRuleModel(
    val model: String,
    val matchType: MatchType,
    val priority: Int?,
    var limitProduct: Int?,
    val ruleProperty: RuleProperty?,
    val resMainType: DeviceMainType,
    val resSubType: DeviceSubType,
    val resSourceType: Int
) {

    companion object {

        /**
         * Builds the matching form of a rule from the service's rule. A type code that no constant
         * holds gives Unknown (as a code of 0 or none does); a match-type code that no constant
         * holds is matched exactly, and a property code that none holds gives no property.
         */
        @JvmStatic
        fun transform(rule: DeviceRuleModel): DeviceTypeMappingRuleModel {
            return DeviceTypeMappingRuleModel(
                rule.model ?: "",
                MatchType.values().firstOrNull { it.value == rule.matchType } ?: MatchType.DCLMatchType_Accurate,
                rule.priority,
                rule.limitProduct,
                RuleProperty.values().firstOrNull { it.value == rule.ruleProperty },
                DeviceMainType.values().firstOrNull { it.value == rule.resMainType } ?: DeviceMainType.Unknown,
                DeviceSubType.values().firstOrNull { it.value == rule.resSubType } ?: DeviceSubType.Unknown,
                rule.resSourceType ?: 0
            )
        }
    }
}
