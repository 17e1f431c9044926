/*
 * Backs SettingsStore with one private SharedPreferences file named by spName, a Jackson
 * ObjectMapper that turns values to and from JSON strings, and a KeyStoreCryptographic instance,
 * all created once in the constructor and handed out through the SettingsStore accessors used by
 * the preference delegates.
 */
package ezpm.prefs

import android.content.Context
import android.content.SharedPreferences
import com.fasterxml.jackson.databind.ObjectMapper
import hik.pm.tool.utils.persisitence.KeyStoreCryptographic as KeyStoreManager

/**
 * [SharedPreferences] implementation of [SettingsStore].
 * Uses the Jackson library to serialize and deserialize
 *
 */
class SharedPreferencesStore(context: Context, spName: String): SettingsStore {

    val mapper = ObjectMapper()
    val preferences: SharedPreferences = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    val keyStore = KeyStoreManager(context)


    override fun <T> serialize(obj: T): String {
        return mapper.writeValueAsString(obj)
    }


    /**
     * readValue throws on malformed JSON or a type mismatch, and HashMapPreference.read catches
     * that and returns its default.
     */
    override fun <T> deserialize(string: String, clazz: Class<T>): T {
        return mapper.readValue(string, clazz)
    }

    override fun getSharedPreferences(): SharedPreferences {

        return preferences
    }

    override fun getKeyStoreManager(): KeyStoreManager {
        return keyStore
    }
}
