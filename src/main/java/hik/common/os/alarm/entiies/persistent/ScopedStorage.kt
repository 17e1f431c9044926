/*
 * Presents a namespace inside another KeyValueStore: every read, write, check and remove adds the
 * prefix to the key, while key listing and clear pick out stored keys that begin with it. Matching
 * is by plain startsWith, so with prefixes "a" and "ab" on one store, the "a" view also lists and
 * clears the "ab" view's entries.
 */
package hik.common.os.alarm.entiies.persistent

import ezpm.storage.KeyValueStore

// Storage view that prefixes every key with [prefix] before passing it to [delegate].
class ScopedStorage(private val delegate: KeyValueStore, private val prefix: String) : KeyValueStore {

    /**
     * Example: prefix "alarm." and key "isSafe" give "alarm.isSafe" in the backing store.
     */
    private fun scoped(str: String) = prefix + str

    fun clear() {
        // The matching keys are collected into new lists before any removal, and each is passed to
        // remove as the full stored key, so the prefix is not added a second time.
        delegate.keys.toList().filter { it.startsWith(prefix) }.forEach {
            delegate.remove(it)
        }
    }

    override fun getBoolean(key: String, defaultValue: Boolean) = delegate.getBoolean(scoped(key), defaultValue)
    override fun getBooleanOrNull(key: String) = delegate.getBooleanOrNull(scoped(key))
    override fun getDouble(key: String, defaultValue: Double) = delegate.getDouble(scoped(key), defaultValue)
    override fun getDoubleOrNull(key: String) = delegate.getDoubleOrNull(scoped(key))
    override fun getFloat(key: String, defaultValue: Float) = delegate.getFloat(scoped(key), defaultValue)
    override fun getFloatOrNull(key: String) = delegate.getFloatOrNull(scoped(key))
    override fun getInt(key: String, defaultValue: Int) = delegate.getInt(scoped(key), defaultValue)
    override fun getIntOrNull(key: String) = delegate.getIntOrNull(scoped(key))

    /**
     * Strips the prefix so listed keys can go straight back into this view's getters, for example
     * "alarm.isSafe" lists as "isSafe".
     */
    override fun getKeys(): Set<String> =
        delegate.keys.filter { it.startsWith(prefix) }.map { it.removePrefix(prefix) }.toSet()

    override fun getLong(key: String, defaultValue: Long) = delegate.getLong(scoped(key), defaultValue)
    override fun getLongOrNull(key: String) = delegate.getLongOrNull(scoped(key))

    /**
     * Rebuilds the filtered key set on every read instead of keeping a counter.
     */
    val size: Int
        get() = getKeys().size

    override fun getString(key: String, defaultValue: String) = delegate.getString(scoped(key), defaultValue)
    override fun getStringOrNull(key: String) = delegate.getStringOrNull(scoped(key))
    override fun hasKey(key: String) = delegate.hasKey(scoped(key))

    override fun putBoolean(key: String, value: Boolean) {
        delegate.putBoolean(scoped(key), value)
    }

    override fun putDouble(key: String, value: Double) {
        delegate.putDouble(scoped(key), value)
    }

    override fun putFloat(key: String, value: Float) {
        delegate.putFloat(scoped(key), value)
    }

    override fun putInt(key: String, value: Int) {
        delegate.putInt(scoped(key), value)
    }

    override fun putLong(key: String, value: Long) {
        delegate.putLong(scoped(key), value)
    }

    override fun putString(key: String, value: String) {
        delegate.putString(scoped(key), value)
    }

    /**
     * Removes only the prefixed entry, leaving any same-named key outside the scope.
     */
    override fun remove(key: String) {
        delegate.remove(scoped(key))
    }
}
