/*
 * Runs once, on first use of the object: reads shared preferences from AccountPrefs twice and
 * builds a Gson list type through ObjectListToken, keeping nothing in fields.
 */
package app.device

import android.content.SharedPreferences
import app.callback6.AccountPrefs
import java.lang.reflect.Type

object DebugSettings {
    init {
        // Store behind the "hik.business.os.convergence.component.dokit:debug" flag
        val debugPrefs: SharedPreferences = AccountPrefs.getInstance().prefs
        emptyList<Any>()
        val addressesType: Type = ObjectListToken().type
        // Store behind the "hik.business.os.convergence.component.dokit:address-kv" list
        val addressPrefs: SharedPreferences = AccountPrefs.getInstance().prefs
    }
}
