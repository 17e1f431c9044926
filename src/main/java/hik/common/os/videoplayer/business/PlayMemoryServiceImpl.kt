/*
 * Keeps device passwords in the shared maps of `OSVPWindowState`. `secretKey` holds one stream
 * password per device serial. `cloudSecretKey` holds, per serial, a map from checksum to cloud
 * password. Each setter seeds the other map when that map lacks a value, and persists the seeded
 * value through the `IEzLocalService` fetched from ARouter. Logs record only whether a password
 * exists.
 */
package hik.common.os.videoplayer.business

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.platformclient.util.MD5Util
import hik.common.os.playersdk.service.IEzLocalService
import hik.common.os.playersdk.service.IMemoryService
import hik.common.os.videoplayer.state.OSVPWindowState
import hik.common.os.videoplayer.utils.LogUtils
import java.util.concurrent.ConcurrentHashMap

/**
 * <pre>
 *     desc   : IMemoryService实例
</pre> *
 */
@Route(path = "/vp/PlayMemoryServiceImpl")
class PlayMemoryServiceImpl : IMemoryService {
    companion object {
        private const val TAG = "PlayMemoryServiceImpl"
    }

    /**
     * Nothing to set up, because all state lives in `OSVPWindowState`.
     */
    override fun init(context: Context?) {
    }

    override fun saveStreamPassword(deviceSerial: String, password: String) {
        val secretKey = OSVPWindowState.secretKey
        // The stream password is overwritten on every call, even with an empty string.
        secretKey[deviceSerial] = password
        if (password.isNotEmpty()) {
            val checksum = OSVPWindowState.cloudSecretKey.get(deviceSerial)
            // Cloud entries are seeded only when the device has none. Existing checksums are left
            // alone, so a later stream-password change does not update the cloud map.
            if (checksum == null || checksum.isEmpty()) {
                val ck = MD5Util.getTwiceMD5String(password)
                // The device's cloud map becomes a new map holding just this one
                // checksum-to-password pair.
                OSVPWindowState.cloudSecretKey[deviceSerial] = ConcurrentHashMap<String, String>().apply {
                    put(ck, password)
                }
                val localService = ARouter.getInstance().navigation(IEzLocalService::class.java) as IEzLocalService
                localService.saveOpenCloudPassword(deviceSerial, ck, password)
                val hasPassword = password.isNotEmpty()
                LogUtils.d(TAG, "saveStreamPassword:deviceSerial=${deviceSerial},checksum=${ck},hasPassword=$hasPassword")
            }
        }
    }

    override fun getStreamPassword(deviceSerial: String): String? {
        val secretKey = OSVPWindowState.secretKey
        val device = secretKey[deviceSerial]
        // Only a true/false flag is logged, never the password itself.
        val hasPassword = !(device == null || device.length == 0)
        LogUtils.d(TAG, "getStreamPassword:deviceSerial=$deviceSerial,hasPassword=$hasPassword")
        return device
    }

    override fun saveCloudPassword(deviceSerial: String, checksum: String, password: String) {
        var map: ConcurrentHashMap<String, String>? = OSVPWindowState.cloudSecretKey.get(deviceSerial)
        // Creates the per-device checksum map on first use, so later checksums for the same serial
        // are added alongside earlier ones.
        if (map == null) {
            map = ConcurrentHashMap()
            OSVPWindowState.cloudSecretKey.put(deviceSerial, map)
        }
        // The pair is stored even when the password is empty; only the stream-password fallback
        // below is skipped.
        map.put(checksum, password)
        if (password.isNotEmpty()) {
            //云端密码只在streamPassword为空时赋值给streamPassword
            val streamPassword = OSVPWindowState.secretKey.get(deviceSerial)
            // For example, if the serial has stream password "abc", a new cloud password leaves
            // "abc" in place. If the serial has none, the cloud password becomes the stream
            // password.
            if (streamPassword == null || streamPassword.isEmpty()) {
                OSVPWindowState.secretKey.put(deviceSerial, password)
                val localService = ARouter.getInstance().navigation(IEzLocalService::class.java) as IEzLocalService
                localService.saveOpenStreamPassword(deviceSerial, password)
                val hasPassword = password.isNotEmpty()
                LogUtils.d(TAG, "saveCloudPassword:deviceSerial=${deviceSerial},checksum=${checksum},hasPassword=$hasPassword")
            }
        }
    }

    override fun getCloudPassword(deviceSerial: String, checksum: String): String? {
        val map: ConcurrentHashMap<String, String>? = OSVPWindowState.cloudSecretKey.get(deviceSerial)
        // Null is returned when the serial or the checksum has no entry.
        val device = map?.get(checksum)
        val hasPassword = !(device == null || device.length == 0)
        val message = "getCloudPassword:deviceSerial=${deviceSerial},checksum=${checksum},hasPassword="
        LogUtils.d(TAG, message + hasPassword)
        return device
    }
}
