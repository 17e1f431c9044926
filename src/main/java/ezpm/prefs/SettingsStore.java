package ezpm.prefs;

import android.content.SharedPreferences;

import hik.pm.tool.utils.persisitence.KeyStoreCryptographic;

/**
 * A settings file that the preference delegates (BooleanPreference, IntPreference,
 * HashMapPreference) read and write: its SharedPreferences, the keystore entry that encrypts
 * stored maps, and the JSON form of stored objects.
 */
public interface SettingsStore {

    <T> String serialize(T obj);

    <T> T deserialize(String string, Class<T> clazz);

    SharedPreferences getSharedPreferences();

    KeyStoreCryptographic getKeyStoreManager();
}
