/*
 * Pairs a nullable status code with a list of AddDeviceResponse entries.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class ImportDeviceResult(val status: Int?, val deviceList: List<AddDeviceResponse>)
