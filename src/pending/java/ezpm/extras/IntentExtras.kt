package ezpm.extras

import android.app.Activity
import android.os.Bundle
import kotlin.reflect.KClass

/**
 * A property read once, on first use, from the starting intent's extras of an activity. A missing
 * extra gives false, "", 0 or 0L for those types and null for any other type.
 */
inline fun <reified T> intentExtra(activity: Activity, key: String): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { extraOrDefault(activity.intent?.extras, key, T::class) as T }

@JvmName("activityIntentExtra")
inline fun <reified T> Activity.intentExtra(key: String): Lazy<T> = intentExtra(this, key)

@PublishedApi
internal fun extraOrDefault(extras: Bundle?, key: String, type: KClass<*>): Any? {
    @Suppress("DEPRECATION")
    val value = extras?.get(key)
    if (value != null) {
        return value
    }
    return when (type) {
        Boolean::class -> false
        String::class -> ""
        Int::class -> 0
        Long::class -> 0L
        else -> null
    }
}
