/*
 * A Koin qualifier whose identity is its string: StringKeys with equal values are equal and hash
 * alike.
 */
package app.keys

import org.koin.core.qualifier.Qualifier

class StringKey(override val value: String) : Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Unlike ClassKey, this uses is, so a subclass instance with the same value also compares
        // equal.
        if (other !is StringKey) return false
        if (value == other.value)
            return true
        return false
    }

    override fun hashCode(): Int = value.hashCode()

    override fun toString(): String = value
}
