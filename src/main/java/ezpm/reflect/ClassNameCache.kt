/*
 * Memoizes each Kotlin class's JVM binary name in a concurrent map, computing it on the first
 * request for that class.
 */
package ezpm.reflect

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass

// 缓存类名称的对象
object ClassNameCache {
    @JvmField
    val cache = ConcurrentHashMap<KClass<*>, String>()

    @JvmStatic
    fun getClassName(kClass: KClass<*>): String {
        return cache.getOrPut(kClass) {
            kClass.java.name
        }
    }
}
