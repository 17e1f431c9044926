package hik.common.os.devicecompatibilitylist.model

/**
 * One device mapping rule as the server sends it. A changed list is merged into the cached one by
 * [id]; [isDelete] == 1 removes the rule. A result type (main, sub, source) counts as declared when
 * it is above 0 (DeviceRuleUtils.updateRules). DeviceTypeMappingRuleModel.transform turns it into
 * the form that DeviceRuleUtils matches.
 */
class DeviceRuleModel {
    // Only matched for equality; a String takes both a numeric and a text id from the JSON.
    var id: String? = null
    var isDelete: Int = 0
    var resMainType: Int? = null
    var resSubType: Int? = null
    var resSourceType: Int? = null
    // The rule's match values, read by DeviceTypeMappingRuleModel.transform (their JSON names are
    // in no file: the field names stand for them).
    var model: String? = null
    var matchType: Int? = null
    var priority: Int? = null
    var limitProduct: Int? = null
    var ruleProperty: Int? = null
}
