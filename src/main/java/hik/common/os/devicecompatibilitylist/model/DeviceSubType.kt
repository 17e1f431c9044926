package hik.common.os.devicecompatibilitylist.model

// Placeholder codes: the rule service's sub-type codes are in no file. 0 is none (a rule declares
// a sub type only when its code is above 0, DeviceRuleUtils.updateRules); Switch is 15 as
// DeviceTypeUtils.isSwitchNeedingUpgrade shows (it hands this value to isOldNetSwitch, which
// compares it with SiteDeviceSubType.SWITCH_NET); the others are their position in this list.
/**
 * The device sub type that a mapping rule gives (DeviceTypeMappingRuleModel.resSubType).
 */
enum class DeviceSubType(val value: Int) {
    Unknown(0),
    AC(1),
    AMPLIFIER(2),
    AP(3),
    AX2(4),
    AXEnergyEfficient(5),
    AXHubPro(6),
    BRIDGE(7),
    DVR(8),
    ECO(9),
    FallRadar(10),
    IPSpeaker(11),
    NVR(12),
    NVS(13),
    PhysicalSignsRadar(14),
    Switch(15),
    Router(16),
    Solar(17)
}
