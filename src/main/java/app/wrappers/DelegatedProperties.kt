/*
 * Keeps a one-element array that describes a mutable Boolean property named globalNew, bound to
 * this object's class through its getter signature.
 */
package app.wrappers

import kotlin.jvm.internal.MutablePropertyReference1Impl
import kotlin.reflect.KProperty

object DelegatedProperties {
    // Reference to the delegated "globalNew" property.
    @JvmField
    val properties: Array<KProperty<*>> = arrayOf(
        MutablePropertyReference1Impl(DelegatedProperties::class.java, "globalNew", "getGlobalNew()Z", 0)
    )
}
