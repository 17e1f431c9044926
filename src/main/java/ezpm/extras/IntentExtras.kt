package ezpm.extras

import android.app.Activity
import android.os.Bundle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KClass
import kotlin.reflect.KProperty

/**
 * A property read once, on first use, from the starting intent's extras of an activity. A missing
 * extra gives false, "", 0 or 0L for those types and null for any other type.
 */
inline fun <reified T> intentExtra(activity: Activity, key: String): Lazy<T> =
    lazy(LazyThreadSafetyMode.NONE) { extraOrDefault(activity.intent?.extras, key, T::class) as T }

@JvmName("activityIntentExtra")
inline fun <reified T> Activity.intentExtra(key: String): Lazy<T> = intentExtra(this, key)

/**
 * A property of an activity that starts as the extra [key] of the activity's starting intent, read
 * on first use, or as [default] when the intent has no such extra. Assigning it keeps the new value
 * for this activity; the intent is left as it is.
 */
class ActivityArg<T>(private val key: String, private val default: () -> T) : ReadWriteProperty<Activity, T> {
    private var value: Any? = UNSET

    @Suppress("UNCHECKED_CAST", "DEPRECATION")
    override fun getValue(thisRef: Activity, property: KProperty<*>): T {
        if (value === UNSET) {
            value = thisRef.intent?.extras?.get(key) ?: default()
        }
        return value as T
    }

    override fun setValue(thisRef: Activity, property: KProperty<*>, value: T) {
        this.value = value
    }

    private object UNSET
}

/**
 * The extra [key] as a property; a missing extra gives false, "", 0 or 0L for those types and null
 * for any other type.
 */
inline fun <reified T> Activity.provideActivityArg(key: String): ReadWriteProperty<Activity, T> =
    ActivityArg(key) { extraOrDefault(null, key, T::class) as T }

/**
 * The extra [key] as a property, [default] when the intent has none.
 */
fun <T> Activity.provideActivityArg(key: String, default: T): ReadWriteProperty<Activity, T> =
    ActivityArg(key) { default }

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
