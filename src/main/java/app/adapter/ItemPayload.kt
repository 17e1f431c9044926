package app.adapter

import hik.business.os.convergence.feature.device.arming.vo.GroupDeviceItemViewModel.DeviceStatus

/**
 * The change payload of one group device row (GroupDeviceAdapter's DiffCallback): only the
 * fields that changed are set. A null status is a real value, so [enabled] marks that the status
 * changed.
 */
class ItemPayload {
    var name: String? = null
    var address: String? = null
    var status: DeviceStatus? = null
    var enabled: Boolean = false
}
