package hik.common.os.alarm.ui.subdeviceupgrade

/**
 * Navigation result that SubDeviceListPage consumes when it is returned to after an upgrade was
 * started: the device whose upgrade was started (blank: none). Written from that reader.
 */
data class InitiateDeviceUpgradeResult(val deviceId: String)
