package hik.common.os.devicecompatibilitylist.model

// Placeholder codes: the rule service's main-type codes are in no file. 0 is none (a rule declares
// a main type only when its code is above 0, DeviceRuleUtils.updateRules); the others are their
// position in this list.
/**
 * The device main type that a mapping rule gives (DeviceTypeMappingRuleModel.resMainType).
 */
enum class DeviceMainType(val value: Int) {
    Unknown(0),
    AccessControl(1),
    AlarmHost(2),
    Intercom(3),
    NVRorDVR(4),
    Switch(5),
    ThermalCamera(6)
}
