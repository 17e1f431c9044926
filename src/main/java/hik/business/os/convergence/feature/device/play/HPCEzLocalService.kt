/*
 * Supplies and stores the per-device stream password for the player SDK, keeping two stores in
 * step. One is a per-serial secret key kept by OSVPSpUtils; the other is an account credential in
 * DeviceAccountManager, keyed by the code extracted from the end of the serial. Saving writes to
 * both stores. Reading prefers the account credential, falls back to the global credential, and
 * writes whichever credential it uses back into the per-serial store. The cloud-password methods
 * keep nothing and return null.
 */
package hik.business.os.convergence.feature.device.play

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import app.device.account.DeviceAccountManager
import app.device.account.DeviceCredential
import app.log.Logger2
import ezpm.util6.DeviceTypeUtils
import hik.common.os.playersdk.service.IEzLocalService
import hik.common.os.videoplayer.utils.OSVPSpUtils

@Route(path = "/hpc/oblatix/oblatixLocal")
internal class HPCEzLocalService : IEzLocalService {

    override fun init(context: Context?) {
        // ignore.
    }

    override fun saveOpenStreamPassword(deviceSerial: String, password: String) {
        // An empty serial skips both stores, but the debug log line below still runs.
        if (!TextUtils.isEmpty(deviceSerial)) {
            OSVPSpUtils.saveSecretKey(deviceSerial, password)
            val user = DeviceTypeUtils.extractTrailingCode(deviceSerial)!!
            // The credential is stored with a null first field and only the password set.
            DeviceAccountManager.saveCredential(user, DeviceCredential(null, password))
        }
        Logger2.debug("HPCEzLocalService", "saveOpenStreamPassword deviceSerial: $deviceSerial")

    }

    override fun getOpenStreamPassword(deviceSerial: String): String? {

        if (!TextUtils.isEmpty(deviceSerial)) {
            val savedAK = OSVPSpUtils.getSecretKey(deviceSerial)
            val user = DeviceTypeUtils.extractTrailingCode(deviceSerial)!!
            // Example: stored key "a" and credential "b" gives "b", which also overwrites the
            // stored key; stored key "a" with no credential gives "a" unchanged.
            var cache = DeviceAccountManager.getCredential(user).password
            var returnKey = savedAK
            // Fall back to the global credential when nothing is stored for this device
            if (savedAK.isNullOrEmpty() && cache.isNullOrEmpty()) {
                cache = DeviceAccountManager.getGlobalCredential().password
            }
            // If the global credential is also empty, the stored key is returned as it is, which
            // may be null or empty.
            if (!cache.isNullOrEmpty()) {
                OSVPSpUtils.saveSecretKey(deviceSerial, cache)
                returnKey = cache
            }

            Logger2.debug("HPCEzLocalService", "getOpenStreamPassword deviceSerial: $deviceSerial")
            return returnKey
        }
        // An empty serial yields an empty string rather than null.
        return ""
    }

    override fun saveOpenCloudPassword(deviceSerial: String, checksum: String, password: String) {
        // ignore.
    }

    override fun getOpenCloudPassword(deviceSerial: String, checksum: String): String? {
        return null
    }

}
