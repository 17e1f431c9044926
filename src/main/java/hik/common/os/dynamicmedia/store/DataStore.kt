/*
 * Persists, per URL, a local file path and a last-use timestamp in one private SharedPreferences
 * file, under keys FILE_NAME_ or USE_TIME_ followed by the URL. Writes use apply, so they reach
 * memory at once and disk in the background; clearUrl drops both entries of one URL and clearAll
 * empties the whole file.
 */
package hik.common.os.dynamicmedia.store

import android.content.Context
import android.content.SharedPreferences

/**
 * @className: DataStore
 *
 */
internal class DataStore(context: Context) {
    private val sharedPreferences: SharedPreferences = context
        .getSharedPreferences(
            SHARED_PREF_NAME,
            Context.MODE_PRIVATE
        )

    fun saveLocalFilePath(url: String, value: String) {
        sharedPreferences.edit().putString("FILE_NAME_$url", value).apply()
    }

    fun getLocalFilePath(url: String, defaultValue: String): String {
        // Returns defaultValue when no path is stored for this URL.
        return sharedPreferences.getString("FILE_NAME_$url", defaultValue) ?: ""
    }

    fun saveUrlLastTimeUse(url: String, value: Long) {
        sharedPreferences.edit().putLong("USE_TIME_$url", value).apply()
    }

    fun getUrlLastTimeUse(url: String, defaultValue: Long): Long {
        return sharedPreferences.getLong("USE_TIME_$url", defaultValue);
    }

    fun clearAll() {
        sharedPreferences.edit().clear().apply()
    }

    fun clearUrl(url: String) {
        sharedPreferences.edit()
            .remove("USE_TIME_$url")
            .remove("FILE_NAME_$url")
            .apply()
    }

    companion object {
        private const val SHARED_PREF_NAME = "C_OS_DYNAMIC_MEDIA_STORE"
    }
}
