/*
 * Holds mutable state for adding a device; the -1, false and null defaults are the same values
 * reset() restores.
 */
package hik.common.os.deviceaccess.search

import hik.common.os.deviceaccess.entry.device.devicemodel.DeviceModel

data class AddDeviceParam(
    var configType: Int = -1,
    var isRandomStringVerificationAddDevice: Boolean = false,
    var deviceModel: DeviceModel? = null,
    var mSerialNoStr: String? = null
)
