/*
 * Wraps the add-device parameters under one named request field.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBAddDeviceRequest(
    val addDeviceRequest: HCBAddDeviceParams
)
