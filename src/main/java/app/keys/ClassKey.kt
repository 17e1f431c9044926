/*
 * A Koin qualifier keyed by a class. The name comes from ClassNameCache once, at construction, and
 * serves as the value, the string form, the hash and the only basis of equality.
 */
package app.keys

import ezpm.reflect.ClassNameCache
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class ClassKey(val type: KClass<*>) : Qualifier {

    private val name = ClassNameCache.getClassName(type)

    override val value: String
        get() = name

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // This needs an exact class match, so a subclass instance never equals a ClassKey; two
        // separately built keys with the same name are equal.
        if (other?.javaClass == ClassKey::class.java) {
            (other as ClassKey).let {
                if (it.name == name)
                    return true
            }

        }
        return false
    }

    override fun hashCode(): Int = name.hashCode()

    override fun toString(): String {
        return name
    }
}
