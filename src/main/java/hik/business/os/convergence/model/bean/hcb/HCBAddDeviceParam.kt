/*
 * Holds one device's serial number and verification code for adding.
 */
package hik.business.os.convergence.model.bean.hcb

import hik.business.os.convergence.model.bean.annotation.NoArg

@NoArg
data class HCBAddDeviceParam(
    val serialNo: String, // 设备序列号
    val verifyCode: String // 设备按秘钥
)
