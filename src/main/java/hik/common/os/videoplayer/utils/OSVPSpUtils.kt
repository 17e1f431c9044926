/*
 * Keeps secret keys for each device serial in the private FlutterSharedPreferences file, opened
 * lazily from HiModuleManager's application context on first access. Cloud keys are also keyed by
 * a checksum.
 */
package hik.common.os.videoplayer.utils

import android.content.Context
import android.content.SharedPreferences
import hik.common.hi.framework.manager.HiModuleManager

object OSVPSpUtils {

    private const val SP_NAME = "FlutterSharedPreferences"

    private const val PREFIX = "flutter.secretkey."

    private const val CLOUD_PREFIX = "flutter.cloud.secretkey"

    private val prefs: SharedPreferences by lazy {
        HiModuleManager.getInstance().applicationContext.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    fun saveCloudSecretKey(sn: String, checkSum: String, key: String) {
        // No dot follows CLOUD_PREFIX: serial ABC and checkSum 9 give
        // flutter.cloud.secretkeyABC.9.
        prefs.edit().putString("${CLOUD_PREFIX}$sn.${checkSum}", key).apply()
    }

    fun getCloudSecretKey(sn: String, checkSum: String) : String? {
        // An absent key yields an empty string rather than null.
        return prefs.getString("${CLOUD_PREFIX}$sn.${checkSum}", "")
    }

    fun saveSecretKey(sn: String, key: String) {
        prefs.edit().putString("$PREFIX${sn}", key).apply()
    }

    fun getSecretKey(sn: String) : String? {
        return prefs.getString("$PREFIX${sn}", "")
    }
}
