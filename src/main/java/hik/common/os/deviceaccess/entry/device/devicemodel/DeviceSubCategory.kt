package hik.common.os.deviceaccess.entry.device.devicemodel

// Placeholder value: the platform's sub-category string is in no file; the constant's own name
// stands for it.
/**
 * Device sub-category strings that the access flow compares with a searched device's
 * sub-category (DeviceAccessStrategyHelper).
 */
object DeviceSubCategory {
    const val BDoorBell_HD2 = "BDoorBell_HD2"
}
