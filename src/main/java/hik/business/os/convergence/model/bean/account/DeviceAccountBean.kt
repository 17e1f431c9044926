/*
 * Pairs a device serial with a password and verification code, each nullable.
 */
package hik.business.os.convergence.model.bean.account

data class DeviceAccountBean(
    val deviceSerial: String,    // 设备序列号
    var password: String?,
    var verificationCode: String? // 验证码
)
