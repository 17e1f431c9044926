package app.websocket

import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class ConfigObservableProperty<T>(initialValue: T, val owner: io.ktor.websocket.a, val kind: Int) :
    ObservableProperty<T>(initialValue) {

    /**
     * Pushes each new value into owner after assignment; a value of the wrong type for kind throws
     * ClassCastException.
     */
    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        // kind 0 carries a Long setting, every other kind a Boolean one
        when (kind) {
            0 -> owner.d.c = (newValue as Number).toLong()
            else -> owner.c.c = newValue as Boolean
        }
    }

}
