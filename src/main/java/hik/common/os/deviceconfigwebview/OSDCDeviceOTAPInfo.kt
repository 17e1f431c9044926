package hik.common.os.deviceconfigwebview

import androidx.annotation.Keep

/**
 * One OTAP property of a device that the config page reads or writes while the device is offline
 * (InterceptOfflineConfigListener): the five keys that name it, and its value as JSON text ("{}"
 * until a shadow value is found).
 */
@Keep
data class OSDCDeviceOTAPInfo(
    var deviceSerial: String,
    var resourceCategory: String,
    var localIndex: String,
    var domainId: String,
    var identifier: String,
    var value: String? = null
)
