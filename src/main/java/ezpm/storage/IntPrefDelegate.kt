package ezpm.storage

import app.callback6.AccountPrefs
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * The ad poster's id in the account preferences ("hpp_ad_poster_id", beside the poster's url,
 * duration and allow-close keys); -1 while no poster is stored, which is what the writers set
 * once a poster is closed.
 */
class IntPrefDelegate(
        private val key: String = "hpp_ad_poster_id",
        private val defaultValue: Int = -1
) : ReadWriteProperty<Any, Int> {

    /**
     * Captured when the delegate is created, so AccountPrefs.prefs must already be set by then.
     */
    private val prefs = AccountPrefs.getInstance().prefs

    override fun getValue(thisRef: Any, property: KProperty<*>): Int {
        return prefs.getInt(key, defaultValue)
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Int) {
        prefs.edit().putInt(key, value).apply()
    }
}
