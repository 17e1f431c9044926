package app.device.addsuccess

/**
 * The status keys of ModelArrayType.getWifiDeviceStatus's reply. The code is a placeholder because
 * the reply format is in no file: online, the one key that the callers name, takes position 0.
 */
object ProjectEntryCoordinator {
    const val DEVICE_STATUS_ONLINE = 0
}
