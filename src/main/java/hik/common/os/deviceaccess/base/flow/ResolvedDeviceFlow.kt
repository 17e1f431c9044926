/*
 * Holds the chosen configuration, its flow step list, which rule matched, and the context that was
 * matched.
 */
package hik.common.os.deviceaccess.base.flow

import hik.common.os.deviceaccess.entry.device.add.DeviceFlowConfig

internal data class ResolvedDeviceFlow(
    val configuration: DeviceFlowConfiguration,
    val configurationList: List<DeviceFlowConfig>,
    val matchSource: DeviceFlowMatchSource,
    val matchValue: String?,
    val context: DeviceFlowMatchContext
)
