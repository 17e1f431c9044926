/*
 * Lists the two text encodings a device name may use.
 */
package hik.common.os.arinfodisplay.switchboard

enum class DeviceNameEncodeType {
    UTF8,
    GBK
}
