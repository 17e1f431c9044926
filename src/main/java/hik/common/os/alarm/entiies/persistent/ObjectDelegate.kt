/*
 * Keeps a property as a JSON string in a KeyValueStore, keyed only by the property name. Reads
 * decode the stored string with the given serializer, and writes encode the value and overwrite
 * the entry, so properties with the same name on one store share an entry.
 */
package hik.common.os.alarm.entiies.persistent

import ezpm.storage.KeyValueStore
import kotlinx.serialization.KSerializer
import hik.common.os.alarm.util.alarmCacheJson
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

// Keeps a value as JSON in storage under the delegated property's name.
class ObjectDelegate<T>(
    private val storage: KeyValueStore,
    private val defaultValue: T,
    private val serializer: KSerializer<T>
) : ReadWriteProperty<Any, T> {

    override fun getValue(thisRef: Any, property: KProperty<*>): T {
        // With nothing stored, the default is returned and is not written back.
        val result = storage.getStringOrNull(property.name)
        result?.let {
            return alarmCacheJson.decodeFromString(serializer, it)
        }
        return defaultValue
    }

    override fun setValue(thisRef: Any, property: KProperty<*>, value: T) {
        val result = alarmCacheJson.encodeToString(serializer, value)
        storage.putString(property.name, result)
    }
}
