/*
 * A process-wide map of device accounts keyed by deviceSerial. New non-empty passwords and
 * verification codes are merged into the existing entry.
 */
package app.device.account

import java.util.concurrent.ConcurrentHashMap

object AccountCache {

    val cache = ConcurrentHashMap<String, DeviceAccountBean>()

    fun putAccount(accountBean: DeviceAccountBean) {
        val deviceSerial = accountBean.deviceSerial
        var curAccountBean = cache[deviceSerial]
        if (curAccountBean == null) {
            // If another thread inserted first, putIfAbsent returns that entry, and the new values
            // are merged into it instead.
            curAccountBean = cache.putIfAbsent(deviceSerial, accountBean) ?: accountBean
        }
        if (!accountBean.password.isNullOrEmpty()) {
            curAccountBean.password = accountBean.password
        }
        if (!accountBean.verificationCode.isNullOrEmpty()) {
            curAccountBean.verificationCode = accountBean.verificationCode
        }
    }
}
