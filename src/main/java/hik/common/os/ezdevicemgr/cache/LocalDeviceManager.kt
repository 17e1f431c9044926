/*
 * Builds and reuses handles for devices reached directly by address and login, and tracks recent
 * login failures per credential set. Both LRU caches use one key made of ip, port, user name and
 * password, so a change to any of these yields a different handle and a separate failure record.
 * loginCheck throttles retries by comparing the current time with the last recorded failure.
 * saveCredentialErrorRecord writes that record and removeCredentialErrorRecord clears it.
 */
package hik.common.os.ezdevicemgr.cache

import android.util.LruCache
import hik.common.os.ezdevicemgr.model.device.DeviceInfo
import hik.common.os.playersdk.model.DeviceData
import hik.common.os.playersdk.model.OpenDeviceData
import hik.common.os.usersubmitlog.xlog.UserSubmitLog

/**
 * 局域网设备管理
 */
object LocalDeviceManager {

    /**
     * Holds at most three handles. The least recently used one is dropped when a fourth credential
     * set is requested.
     */
    private val localDeviceCache = LruCache<String, DeviceData>(3)
    private val localDeviceCredentialErrorRecords = LruCache<String, Long>(16)
    private const val CREDENTIAL_ERROR_INTERVAL_THRESHOLD = 5000L

    @Synchronized
    fun getDevice(
        ip: String,
        port: Int,
        userName: String,
        password: String,
        deviceSerial: String,
        byHttps: Byte? = null,
        byLoginMode: Byte? = null
    ): DeviceData {
        val key = makeKey(ip, port, userName, password)
        var device = localDeviceCache[key]
        (device as? OpenDeviceData)?.deviceInfo?.apply {
            this.byHttps = byHttps
        }
        (device as? OpenDeviceData)?.deviceInfo?.apply {
            this.byLoginMode = byLoginMode
        }
        if (device == null) {
            device = OpenDeviceData(
                DeviceInfo().apply {
                    this.deviceSerial = deviceSerial
                    isLocal = true
                    deviceLocalIp = ip
                    localCmdPort = port
                    this.userName = userName
                    this.password = password
                    this.byHttps = byHttps
                    this.byLoginMode = byLoginMode
                    supportChannel = 256
                })
            localDeviceCache.put(key, device)
        }
        return device
    }

    fun hasCredentialErrorRecord(ip: String, port: Int, userName: String, password: String) =
        localDeviceCredentialErrorRecords[makeKey(ip, port, userName, password)] != null

    fun loginCheck(ip: String, port: Int, userName: String, password: String): Boolean {
        val now = System.currentTimeMillis()
        val key = makeKey(ip, port, userName, password)
        // With no record, the difference is the full clock value, so the check passes. A failure
        // at 1000 ms and a check at 4000 ms gives 3000 ≤ 5000, so the check fails and the record
        // moves to 4000 ms, restarting the wait.
        if (now - (localDeviceCredentialErrorRecords[key] ?: 0L) <= CREDENTIAL_ERROR_INTERVAL_THRESHOLD) {
            localDeviceCredentialErrorRecords.put(key, now)
            if (UserSubmitLog.isLogOpen()) {
                UserSubmitLog.d(
                    "OSPS-LocalDeviceManager",
                    "loginCheck failed: ip$ip, port:$port, userName:$userName"
                )
            }
            return false
        }

        return true
    }

    fun removeCredentialErrorRecord(ip: String, port: Int, userName: String, password: String) {
        localDeviceCredentialErrorRecords.remove(makeKey(ip, port, userName, password))
    }

    fun saveCredentialErrorRecord(ip: String, port: Int, userName: String, password: String) {
        localDeviceCredentialErrorRecords.put(makeKey(ip, port, userName, password), System.currentTimeMillis())
    }

    private fun makeKey(ip: String, port: Int, userName: String, password: String) =
        "${ip}_${port}_${userName}_${password}"
}
