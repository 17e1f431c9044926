package ezpm.prefs

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Property delegate that keeps one Boolean in the store's SharedPreferences under key. The
 * property name is not used; only key decides where the value lives.
 */
class BooleanPreference(val key: String, val defaultValue: Boolean) :
        ReadWriteProperty<SettingsStore, Boolean> {

    /**
     * Returns the stored value of the preference.
     *
     * If one isn't found, the default value is returned. Default values must be set.
     */
    override fun getValue(thisRef: SettingsStore, property: KProperty<*>): Boolean {
        return read(thisRef, property)
    }

    /**
     * Sets a new value for the preference.
     */
    override fun setValue(thisRef: SettingsStore, property: KProperty<*>, value: Boolean) {
        write(thisRef, property, value)
    }

    fun read(thisRef: SettingsStore, property: KProperty<*>): Boolean {
        // Returns defaultValue when key is absent. A value stored under key as another type makes
        // this throw ClassCastException.
        return thisRef.sharedPreferences.getBoolean(key, defaultValue)
    }

    fun write(thisRef: SettingsStore, property: KProperty<*>, value: Boolean) {
        // commit() writes to disk synchronously, so the value is persisted when this returns. Its
        // success flag is not checked.
        thisRef.sharedPreferences.edit().putBoolean(key, value).commit()
    }
}
