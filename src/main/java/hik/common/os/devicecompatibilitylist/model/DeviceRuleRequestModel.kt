package hik.common.os.devicecompatibilitylist.model

/**
 * Body of the device mapping request: the server time of the last applied rule list, or 0 when no
 * list is held yet (DeviceCompatibilityManager then takes the answer as the whole list).
 */
class DeviceRuleRequestModel(val lastUpdateTime: Long)
