/*
 * Holds the intent extra keys for BLE screens and the fixed user name "admin" used in verification
 * and in activation hashing.
 */
package hik.common.os.deviceaccess.base.blelogin

object BleLoginConstants {
    const val EXTRA_BLE_DEVICE_ADDRESS: String = "extra_ble_device_address"
    const val EXTRA_BLE_DEVICE_SERIAL: String = "extra_ble_device_serial"
    const val EXTRA_BLE_ACTIVATE: String = "extra_ble_activate"
    const val USER_NAME_ADMIN: String = "admin"
}
