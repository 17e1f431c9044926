/*
 * Serializable, read-only record of a device's debug authorization: its serial, whether it is
 * authorized, and its remaining and expiry times as Ints.
 */
package hik.business.os.convergence.model.bean

import java.io.Serializable

class DeviceDebugAuthorityModel(
    val deviceSerial: String,
    val authorized: Boolean,
    val remainTime: Int,
    val expireTime: Int
) : Serializable
