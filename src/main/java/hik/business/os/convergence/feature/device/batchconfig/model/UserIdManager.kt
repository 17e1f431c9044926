/*
 * Caches SDK login handles per device so that repeated logins to the same device reuse one user
 * id. createUserId builds a key from IP, port and user name. It returns a cached non-negative id
 * if there is one, or else logs in through NET_DVR_Login_V30 and stores the result. The map
 * methods are synchronized on the object. getUserIdAndSerial does not use the map: it logs in on
 * every call and decodes the serial number.
 */
package hik.business.os.convergence.feature.device.batchconfig.model

import com.hikvision.netsdk.HCNetSDK
import com.hikvision.netsdk.NET_DVR_DEVICEINFO_V30

import ezpm.router.BannerUtils

import java.util.HashMap

/**
 * SDK user id管理
 *
 */
object UserIdManager {
    data class UserIdAndSerial(val userId: Int, val serial: String)

    private val userIdMap = HashMap<String, Int>()

    @Synchronized
    fun addUserId(key: String, userId: Int) {
        userIdMap[key] = userId
    }

    @Synchronized
    fun clearUserIds() {
        userIdMap.clear()
    }

    @Synchronized
    fun createUserId(device: LocalDevice): Int {
        val ip = device.ip
        val port = device.port
        val userName = device.userName
        val password = device.password

        val key = ip + port + userName
        var userId = getUserId(key)

        if (userId >= 0) {
            return userId
        }

        val deviceInfo = NET_DVR_DEVICEINFO_V30()
        userId = HCNetSDK.getInstance().NET_DVR_Login_V30(ip, port, userName, password, deviceInfo)
        // A failed login's negative id is stored too, but the check above treats any negative
        // value as absent, so the next call logs in again.
        addUserId(key, userId)
        return userId
    }

    @Synchronized
    fun deleteUserId(key: String) {
        userIdMap.remove(key)
    }

    @Synchronized
    fun getUserId(key: String): Int {
        return if (userIdMap.containsKey(key)) {
            userIdMap[key] ?: -1
        } else {
            -1
        }
    }

    fun getUserIdAndSerial(device: LocalDevice): UserIdAndSerial {
        val ip = device.ip
        val port = device.port
        val userName = device.userName
        val password = device.password
        val deviceInfo = NET_DVR_DEVICEINFO_V30()
        val userId = HCNetSDK.getInstance().NET_DVR_Login_V30(ip, port, userName, password, deviceInfo)
        val serial = BannerUtils.bytesToString(deviceInfo.sSerialNumber)
        return UserIdAndSerial(userId, serial)
    }
}
