/*
 * Wraps two key-value stores: a private SharedPreferences file for plain settings and a lazily
 * opened MMKV instance for long values kept for uploads. The shared instance is built on first
 * access from UserSubmitLog's context, so that context must be set before instance is read or the
 * !! throws. Every MMKV-backed method tolerates a failed open by doing nothing or returning null.
 */
package hik.common.os.usersubmitlog.datastore

import android.content.Context
import android.content.SharedPreferences

import com.tencent.mmkv.MMKV

import hik.common.os.usersubmitlog.xlog.UserSubmitLog

class StoreHelper(context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(SHARED_PREF_NAME, Context.MODE_PRIVATE)

    /**
     * Opened at most once; if the first open fails, null is cached and never retried.
     */
    private val devCache by lazy {
        devCacheDelegate()
    }

    companion object {
        private const val SHARED_PREF_NAME = "C_OS_USL_STORE"

        val instance by lazy {
            createStoreHelper()
        }

        private fun devCacheDelegate(): MMKV? {
            return try {
                MMKV.mmkvWithID("osul-upload-info")
            } catch (e: RuntimeException) {
                e.printStackTrace()
                null
            }
        }

        private fun createStoreHelper(): StoreHelper {
            return StoreHelper(UserSubmitLog.getContext()!!)
        }
    }

    fun getString(key: String, defaultValue: String): String {
        return sharedPreferences.getString(key, defaultValue) ?: ""
    }

    fun putString(key: String, value: String) {
        sharedPreferences.edit().run {
            putString(key, value)
            apply()
        }
    }


    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return sharedPreferences.getBoolean(key, defaultValue)
    }

    fun putBoolean(key: String, value: Boolean) {
        sharedPreferences.edit().run {
            putBoolean(key, value)
            apply()
        }
    }

    fun getOpenLogConfig(defaultValue: Boolean): Boolean {
        return getBoolean("user_submit_close_log", defaultValue)
    }

    /**
     * With onlyWriteIfNull, a value already stored under the key is kept, so a default can be
     * seeded without overwriting one written earlier.
     */
    fun saveOpenLogConfig(value: Boolean, onlyWriteIfNull: Boolean = false) {
        if (onlyWriteIfNull) {
            if (sharedPreferences.contains("user_submit_close_log")) {
                return
            }
        }
        putBoolean("user_submit_close_log", value)
    }

    fun getAllDevKeys(): Array<String>? {
        return devCache?.allKeys()
    }

    /**
     * Returns 0 for a missing key and null only when the MMKV cache could not be opened.
     */
    fun getDevLong(key: String): Long? {
        return devCache?.decodeLong(key, 0L)
    }

    fun putDevLong(key: String, value: Long) {
        devCache?.encode(key, value)
    }

    fun removeDevKey(key: String) {
        devCache?.remove(key)
    }
}
