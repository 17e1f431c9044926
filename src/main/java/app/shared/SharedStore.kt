package app.shared

/**
 * The store that app.parcel's getSharedStore() hands out (its one lazily created instance). Written
 * from that one call site; nothing calls any member on it.
 */
class SharedStore {
    companion object {
        // Its effect is in no file (getSharedStore only returns the instance; no file reads or calls anything on it).
        @JvmField
        val lazyInstance: Lazy<SharedStore> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { SharedStore() }
    }
}
