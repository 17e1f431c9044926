/*
 * Holds four lazily created values, each produced on first access by a LazyValueSupplier given its
 * own index, 26 to 29.
 */
package app.telephony

import app.weltenex.LazyValueSupplier

internal object LazyServices {
    private val TAG: String = LazyServices::class.simpleName!!

    val primaryLazy: Lazy<Any?> = lazy(LazyValueSupplier(26))
    val secondaryLazy: Lazy<Any?> = lazy(LazyValueSupplier(27))
    val tertiaryLazy: Lazy<Any?> = lazy(LazyValueSupplier(28))
    val quaternaryLazy: Lazy<Any?> = lazy(LazyValueSupplier(29))
}
