/*
 * Mutable holder for one device's address, login credentials and status, with a default for every
 * field.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

data class LocalDevice(
    var ip: String = "",
    var port: Int = 0,
    var userName: String = "",
    var password: String = "",
    var enable: Boolean = false,
    var verifyCode: String = "",
    var deviceStatus: Int = 0
)
