/*
 * Reads and writes device credentials, checking AccountCache first and the MMKV storage second,
 * and passing values through cipher on the way in and out. A lookup fills the cache from storage,
 * so later reads of the same serial return the cached values without touching storage. Saves
 * update both the cache and storage. getCredentialAsync runs the lookup on asyncHandler, which
 * must be assigned first.
 */
package app.device.account

import android.text.TextUtils
import com.tencent.mmkv.MMKV
import app.callback6.ResultHandler2
import ezpm.exec.PoolExecutor

object DeviceAccountManager {

    var cipher: TextFormatter = IdentityTextFormatter.INSTANCE

    /**
     * While storage is null, reads pass null to cipher.formatKey and saves reach the cache only.
     */
    var storage: MMKV? = null

    lateinit var asyncHandler: PoolExecutor
    lateinit var globalId: ResultHandler2

    fun getCredential(deviceSerial: String): DeviceCredential {
        AccountCache.cache[deviceSerial]?.let {
            return DeviceCredential(it.password, it.verificationCode)
        }

        val installerId = ResultHandler2.installerId

        // Storage keys include installerId; for serial "A1" and installerId "7", the password key
        // is "device_account_A17" and the code key is "7_A1".
        val password = cipher.formatKey(storage?.decodeString("device_account_${deviceSerial}${installerId}", null))
        var verificationCode = storage?.decodeString("${ResultHandler2.installerId}_$deviceSerial", "")
        // An empty stored code is kept as it is
        if (!verificationCode.isNullOrEmpty()) {
            verificationCode = cipher.formatKey(verificationCode)
        }

        AccountCache.putAccount(DeviceAccountBean(deviceSerial, password, verificationCode))

        return DeviceCredential(password, verificationCode)
    }

    fun getGlobalCredential(): DeviceCredential {
        val installerId = ResultHandler2.installerId

        // The global entry shares the cache with device serials, under the key
        // "hpp_device_gloabal_" plus installerId.
        AccountCache.cache["hpp_device_gloabal_$installerId"]?.let {
            return DeviceCredential(it.password, it.verificationCode)
        }

        val password = cipher.formatKey(storage?.decodeString("hpp_device_gloabal_$installerId", null))
        val verificationCode = cipher.formatKey(storage?.decodeString("hpp_device_gloabal_verification$installerId", null))

        AccountCache.putAccount(DeviceAccountBean("hpp_device_gloabal_$installerId", password, verificationCode))

        return DeviceCredential(password, verificationCode)
    }

    fun saveCredential(deviceSerial: String, deviceInfo: DeviceCredential) {
        val password = deviceInfo.password
        val verificationCode = deviceInfo.verificationCode

        // A null field becomes "", and putAccount skips empty values, so the cached value for that
        // field stays unchanged.
        AccountCache.putAccount(DeviceAccountBean(deviceSerial, password ?: "", verificationCode ?: ""))

        val installerId = ResultHandler2.installerId
        if (password != null) {
            storage?.encode("device_account_$deviceSerial$installerId", cipher.formatLabel(password))
        }

        if (verificationCode != null) {
            // An empty code is stored without formatLabel, matching getCredential, which skips
            // formatKey for empty codes.
            storage?.encode("${ResultHandler2.installerId}_$deviceSerial", if (TextUtils.isEmpty(verificationCode)) verificationCode else cipher.formatLabel(verificationCode))
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if asyncHandler has not been assigned.
     */
    fun getCredentialAsync(deviceSerial: String, callback: (DeviceCredential) -> Unit) =
                    asyncHandler.execute(DeviceAccountTask(callback, deviceSerial))
}
