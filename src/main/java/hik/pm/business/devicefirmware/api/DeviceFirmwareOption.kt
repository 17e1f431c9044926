/*
 * Gives each of two firmware options a fixed integer value, Risk 1 and Latest 2.
 */
package hik.pm.business.devicefirmware.api

enum class DeviceFirmwareOption(val value: Int) {
    Risk(1),
    Latest(2);

    companion object
}
