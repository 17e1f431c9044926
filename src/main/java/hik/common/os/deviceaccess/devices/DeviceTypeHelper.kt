/*
 * Recognises the Wi-Fi NVR that supports AP-mode network setup from its add-device type and
 * sub-category.
 */
package hik.common.os.deviceaccess.devices

import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * 针对特殊设备的额外逻辑处理
 */
object DeviceTypeHelper {
    /**
     * 判断是否为wifi版本的NVR（支持AP配网）
     */
    fun isWifiNVRSupportApMode(addDeviceType: AddDeviceType?, deviceSubCategory: String?): Boolean {
        // Case-sensitive substring check; a null sub-category gives false.
        if (addDeviceType == AddDeviceType.DVR_SUBTYPE
            && deviceSubCategory != null
            && deviceSubCategory.contains("WIFINVR")
        ) {
            return true
        }
        return false
    }
}
