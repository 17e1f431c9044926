/*
 * Delegates a Boolean property to a fixed key in AccountPrefs' prefs, writing with apply.
 */
package app.callback6

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class BooleanPrefDelegate(
        private val key: String,
        private val defaultValue: Boolean
) : ReadWriteProperty<Any, Boolean> {

    /**
     * Captured at construction, so AccountPrefs.prefs must already be assigned by then.
     */
    private val prefs = AccountPrefs.getInstance().prefs

    override fun getValue(thisRef: Any, property: KProperty<*>): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Boolean) {
        prefs.edit().putBoolean(key, value).apply()
    }
}
