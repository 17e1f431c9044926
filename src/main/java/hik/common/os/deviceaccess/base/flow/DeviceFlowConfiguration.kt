/*
 * One device flow configuration entry parsed from JSON. Every field is nullable and defaults to
 * null.
 */
package hik.common.os.deviceaccess.base.flow

import androidx.annotation.Keep
import hik.common.os.deviceaccess.entry.device.add.DeviceFlowConfig

@Keep
internal data class DeviceFlowConfiguration(
    val id: String? = null,
    val configurationList: List<DeviceFlowConfig>? = null,
    val prefixDeviceTypeList: List<String>? = null,
    val subCategories: List<String>? = null,
    val supportExtList: List<String>? = null,
    val apConfigFromQRList: List<String>? = null
)
