package hik.business.os.convergence.component.utils.intent

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

/**
 * Read-only delegate for an intent or argument value: the getter runs on the first read (the
 * intent is not there yet when the property is declared) and its value is kept after that.
 */
class IntentExtraDelegate<T>(getter: () -> T) : ReadOnlyProperty<Any?, T> {
    private val value by lazy(getter)

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value
}
