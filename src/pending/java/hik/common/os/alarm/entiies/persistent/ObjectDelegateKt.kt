package hik.common.os.alarm.entiies.persistent

import ezpm.storage.j
import ezpm.devicedetail.c0
import app.serial.b

inline fun <reified T> j.`object`(o: T): ObjectDelegate<T> {
    val deserializer: b<T> = c0.M<T>()
    return ObjectDelegate(this, o, deserializer)
}

/**
 * T is nullable with a null default, so an absent key reads as null.
 */
inline fun <reified T> j.objectOrNull() = `object`<T?>(null)
