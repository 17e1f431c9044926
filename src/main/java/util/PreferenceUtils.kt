package util

import android.content.SharedPreferences

/** One-value writes to a SharedPreferences file, applied asynchronously. */
object PreferenceUtils {

    @JvmStatic
    fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }
}
