package hik.common.os.devicecompatibilitylist.model

// Placeholder codes: the rule service's match-type codes are in no file; each is its position in
// the order DeviceRuleUtils' comments name them (exact, suffix, prefix), the regular expression
// last.
/**
 * How a mapping rule's model string is matched against a device model (DeviceRuleUtils): exactly,
 * as the end of the device model, as its start, or as a regular expression. The value also enters
 * the rule's rank.
 */
enum class MatchType(val value: Int) {
    DCLMatchType_Accurate(0),
    DCLMatchType_Suffix(1),
    DCLMatchType_Prefix(2),
    DCLMatchType_Regular(3)
}
