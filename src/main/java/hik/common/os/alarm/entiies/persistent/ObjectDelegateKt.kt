package hik.common.os.alarm.entiies.persistent

import ezpm.storage.KeyValueStore as j
import kotlinx.serialization.KSerializer as b
import kotlinx.serialization.serializer

inline fun <reified T> j.`object`(o: T): ObjectDelegate<T> {
    val deserializer: b<T> = serializer<T>()
    return ObjectDelegate(this, o, deserializer)
}

/**
 * T is nullable with a null default, so an absent key reads as null.
 */
inline fun <reified T> j.objectOrNull() = `object`<T?>(null)
