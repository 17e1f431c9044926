package app.ui.dimens

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.TextUnitType

/**
 * The text, hash and equality of a Compose Dp (kept as its float) and TextUnit (kept as its
 * packed long), for the Java dimension classes (Java can't call the value classes' own mangled
 * members).
 */
object DimenValues {

    @JvmStatic
    fun dpToString(value: Float): String = Dp(value).toString()

    @JvmStatic
    fun dpHashCode(value: Float): Int = Dp(value).hashCode()

    @JvmStatic
    fun dpEquals(first: Float, second: Float): Boolean = Dp(first) == Dp(second)

    @JvmStatic
    fun textUnitToString(packed: Long): String = textUnit(packed).toString()

    @JvmStatic
    fun textUnitHashCode(packed: Long): Int = textUnit(packed).hashCode()

    @JvmStatic
    fun textUnitEquals(first: Long, second: Long): Boolean = textUnit(first) == textUnit(second)

    // A TextUnit's packed long holds its unit type in bits 32-39 and the float's bits below.
    private fun textUnit(packed: Long): TextUnit {
        val type = when (packed and 0xFF_0000_0000L) {
            0x1_0000_0000L -> TextUnitType.Sp
            0x2_0000_0000L -> TextUnitType.Em
            else -> TextUnitType.Unspecified
        }
        return TextUnit(Float.fromBits(packed.toInt()), type)
    }
}
