/*
 * Holds one shared DataStore Preferences key, named "session_id", for a string value.
 */
package ezpm.session2;

import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

public abstract class SessionPrefsKeys {
    public static final Preferences.Key sessionIdKey = PreferencesKeys.stringKey("session_id");
}
