/*
 * String counterpart of BooleanPrefDelegate: reads never return null, and writes use apply.
 */
package app.callback6

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class StringPrefDelegate(
        private val key: String,
        private val defaultValue: String = ""
) : ReadWriteProperty<Any, String> {

    /**
     * Captured at construction, so AccountPrefs.prefs must already be assigned.
     */
    private val prefs = AccountPrefs.getInstance().prefs

    override fun getValue(thisRef: Any, property: KProperty<*>): String {
        return prefs.getString(key, defaultValue) ?: ""
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: String) {
        prefs.edit().putString(key, value).apply()
    }
}
