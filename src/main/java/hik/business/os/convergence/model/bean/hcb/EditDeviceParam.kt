/*
 * Wraps a single-device put request as its only field.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class EditDeviceParam(val singleDevicePutRequest: SingleDevicePutRequest)
