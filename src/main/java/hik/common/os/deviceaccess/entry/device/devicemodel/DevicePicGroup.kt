package hik.common.os.deviceaccess.entry.device.devicemodel

// Placeholder catalogue: which picture each group shows is in no file, so its resource is 0 (no
// picture).
/**
 * The pictures of a device group (SerialNumSearchActivity shows the first one as the device icon).
 */
enum class DevicePicGroup(val drawable1ResId: Int) {
    NVS(0),
    PLC_NVS(0)
}
