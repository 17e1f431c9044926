/*
 * Immutable value holding a group code and one device identifier.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class DeviceCameraParam(
    val systemId: String, // 集团编码
    val deviceSerial: String // 设备databaseId或者deviceCode
)
