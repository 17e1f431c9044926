package app.kv

import android.content.SharedPreferences

/**
 * Writes the flag and waits until it is on disk, for flags that must survive an immediate restart.
 */
fun SharedPreferences.setBooleanKVSync(key: String, value: Boolean) {
    edit().putBoolean(key, value).commit()
}
