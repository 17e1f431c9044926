/*
 * A property delegate that stores a Set<String> under a fixed key in the AccountPrefs shared
 * preferences. When the key is absent, reads return the given default, which is empty unless one
 * is passed.
 */
package ezpm.feedback.callback

import android.content.SharedPreferences
import app.callback6.AccountPrefs as PrefsStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/** 以 SharedPreferences 中的字符串集合为存储的委托属性。 */
class StringSetPref(
    private val key: String,
    private val default: Set<String> = emptySet(),
) : ReadWriteProperty<Any, Set<String>> {

    /**
     * The preferences are fetched once when the delegate is created, so AccountPrefs must be ready
     * before any class using this delegate is constructed.
     */
    private val preferences: SharedPreferences = PrefsStore.getInstance().preferences

    override fun getValue(thisRef: Any, property: KProperty<*>): Set<String> =
        preferences.getStringSet(key, null) ?: default

    override fun setValue(thisRef: Any, property: KProperty<*>, value: Set<String>) {
        // apply() writes to disk asynchronously, but later reads through the same preferences see
        // the new set at once.
        preferences.edit().putStringSet(key, value).apply()
    }
}
