/*
 * Shortcuts that create an ObjectDelegate on a store, taking the serializer from the reified type.
 */
package hik.common.os.alarm.entiies.persistent

import ezpm.storage.KeyValueStore
import kotlinx.serialization.KSerializer
import kotlinx.serialization.serializer

inline fun <reified T> KeyValueStore.`object`(o: T): ObjectDelegate<T> {
    val deserializer: KSerializer<T> = serializer<T>()
    return ObjectDelegate(this, o, deserializer)
}

/**
 * The default is null, and the serializer for T? also encodes null.
 */
inline fun <reified T> KeyValueStore.objectOrNull() = `object`<T?>(null)
