/*
 * Parameter wrapper listing box device serials, each in its own DeviceSerialParam.
 */
package hik.business.os.convergence.model.bean.device

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class BoxPackageParam(val boxItems: List<DeviceSerialParam>) {
    @NoArg
    data class DeviceSerialParam(val deviceSerial: String)
}
