package ezpm.prefs

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Int counterpart of BooleanPreference. It stores under key, not under the property name.
 */
class IntPreference(val key: String, val defaultValue: Int) :
        ReadWriteProperty<SettingsStore, Int> {

    /**
     * Returns the stored value of the preference.
     *
     * If one isn't found, the default value is returned. Default values must be set.
     */
    override fun getValue(thisRef: SettingsStore, property: KProperty<*>): Int {
        return read(thisRef, property)
    }

    /**
     * Sets a new value for the preference.
     */
    override fun setValue(thisRef: SettingsStore, property: KProperty<*>, value: Int) {
        write(thisRef, property, value)
    }

    fun read(thisRef: SettingsStore, property: KProperty<*>): Int {
        // Absent key gives defaultValue. A non-Int already stored under key throws
        // ClassCastException.
        return thisRef.sharedPreferences.getInt(key, defaultValue)
    }

    fun write(thisRef: SettingsStore, property: KProperty<*>, value: Int) {
        // Synchronous commit; a failed write goes unreported.
        thisRef.sharedPreferences.edit().putInt(key, value).commit()
    }
}
