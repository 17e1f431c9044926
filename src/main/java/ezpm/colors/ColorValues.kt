package ezpm.colors

import androidx.compose.ui.graphics.Color

/**
 * The text, hash and equality of a Compose Color kept as its packed long, for the Java palette
 * classes (Java can't call the value class's own mangled members).
 */
object ColorValues {

    @JvmStatic
    fun colorToString(value: Long): String = Color(value.toULong()).toString()

    @JvmStatic
    fun colorHashCode(value: Long): Int = Color(value.toULong()).hashCode()

    @JvmStatic
    fun colorEquals(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())
}
