/*
 * Adapts an MMKV instance to KeyValueStore. The reserved internal key is hidden from every read
 * and key listing and rejected on writes. After each accepted put or remove reaches MMKV, the key
 * is passed to keyTracker. Each typed getter comes in two forms: one returns the caller's default,
 * and the OrNull form returns null when the key is absent.
 */
package ezpm.storage

import com.tencent.mmkv.MMKV
import ezpm.bias.CameraSortComparator as MultiTypeCallback

class MmkvStore(
    delegate: MMKV,
) : KeyValueStore {

    val store: MMKV = delegate

    /**
     * Receives each written or removed key through dispatchToListeners.
     */
    val keyTracker = MultiTypeCallback(5)

    override fun getBoolean(key: String, default: Boolean): Boolean {
        if (MmkvFactory.isInternalKey(key)) return default

        return store.decodeBool(key, default)
    }

    override fun getBooleanOrNull(key: String): Boolean? {
        // containsKey is checked first because decodeBool returns its fallback for a missing key,
        // and that fallback would look the same as a stored false. The other OrNull getters follow
        // the same pattern.
        if (MmkvFactory.isInternalKey(key) || !store.containsKey(key)) return null
        return store.decodeBool(key, false)

    }

    override fun getDouble(key: String, default: Double): Double {
        if (MmkvFactory.isInternalKey(key)) return default
        return store.decodeDouble(key, default)
    }

    override fun getDoubleOrNull(key: String): Double? {
        if (MmkvFactory.isInternalKey(key) || !store.containsKey(key)) return null
        return store.decodeDouble(key, 0.0)

    }

    override fun getFloat(key: String, default: Float): Float {
        if (MmkvFactory.isInternalKey(key)) return default
        return store.decodeFloat(key, default)
    }

    override fun getFloatOrNull(key: String): Float? {
        if (MmkvFactory.isInternalKey(key) || !store.containsKey(key)) return null
        return store.decodeFloat(key, 0f)

    }

    override fun getInt(key: String, default: Int): Int {
        if (MmkvFactory.isInternalKey(key)) return default
        return store.decodeInt(key, default)
    }

    override fun getIntOrNull(key: String): Int? {
        if (MmkvFactory.isInternalKey(key) || !store.containsKey(key)) return null
        return store.decodeInt(key, 0)

    }

    /**
     * A null result from allKeys becomes an empty set. The reserved key is filtered out, so
     * callers never see it.
     */
    override fun getKeys(): Set<String> =
        store.allKeys()?.asSequence()
            ?.filter { !MmkvFactory.isInternalKey(it) }
            ?.toSet()
            ?: emptySet()
    override fun getLong(key: String, default: Long): Long {
        if (MmkvFactory.isInternalKey(key)) return default
        return store.decodeLong(key, default)
    }

    override fun getLongOrNull(key: String): Long? {
        if (MmkvFactory.isInternalKey(key) || !store.containsKey(key)) return null
        return store.decodeLong(key, 0L)
    }

    override fun getString(key: String, default: String): String {
        if (MmkvFactory.isInternalKey(key)) return default
        // decodeString can return null, so the default is applied a second time to keep the return
        // type non-null.
        return store.decodeString(key, default) ?: default
    }

    override fun getStringOrNull(key: String): String? {
        if (MmkvFactory.isInternalKey(key) || !store.containsKey(key)) return null
        return store.decodeString(key, "")
    }

    override fun hasKey(key: String): Boolean =
        !MmkvFactory.isInternalKey(key) && store.containsKey(key)


    override fun putInt(key: String, value: Int) {
        // For the reserved key this throws IllegalArgumentException before anything is stored, so
        // no listener is notified. Every put follows the same order of check, encode, then notify.
        MmkvFactory.requireNotInternal(key)
        store.encode(key, value)
        keyTracker.dispatchToListeners(key)
    }

    override fun putLong(key: String, value: Long) {
        MmkvFactory.requireNotInternal(key)
        store.encode(key, value)
        keyTracker.dispatchToListeners(key)
    }

    override fun putBoolean(key: String, value: Boolean) {
        MmkvFactory.requireNotInternal(key)
        store.encode(key, value)
        keyTracker.dispatchToListeners(key)
    }

    override fun putFloat(key: String, value: Float) {
        MmkvFactory.requireNotInternal(key)
        store.encode(key, value)
        keyTracker.dispatchToListeners(key)
    }

    override fun putDouble(key: String, value: Double) {
        MmkvFactory.requireNotInternal(key)
        store.encode(key, value)
        keyTracker.dispatchToListeners(key)
    }

    override fun putString(key: String, value: String) {
        MmkvFactory.requireNotInternal(key)
        store.encode(key, value)
        keyTracker.dispatchToListeners(key)
    }

    override fun remove(key: String) {
        // Unlike the puts, removing the reserved key is silently ignored rather than rejected. For
        // any other key the tracker is notified even if the key was not present.
        if (MmkvFactory.isInternalKey(key)) return
        store.removeValueForKey(key)
        keyTracker.dispatchToListeners(key)
    }


}
