package hik.common.os.devicecompatibilitylist.model

// Placeholder code: the rule service's rule-property codes are in no file; the one property that
// the code names is 0, its position.
/**
 * A mapping rule's property. An additional rule only adds to what other rules give: it may not
 * turn a device of another known main type into an NVR or DVR (DeviceRuleUtils.getDeviceModel).
 */
enum class RuleProperty(val value: Int) {
    DCLRuleProperty_Additional(0)
}
