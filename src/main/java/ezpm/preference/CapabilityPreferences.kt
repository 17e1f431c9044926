package ezpm.preference

import android.content.SharedPreferences

/**
 * The capability cache's storage: SharedPreferences "capability_manager_preference", one JSON
 * string per account id. AutoLoginFlow opens it once; CapabilitiesManager and AutoLoginFlow lock
 * on this object while they read, merge and write an account's map.
 */
object CapabilityPreferences {

    lateinit var preferences: SharedPreferences

    // Whether preferences has been opened (a lateinit's isInitialized is only readable here)
    val isInitialized: Boolean
        get() = ::preferences.isInitialized
}
