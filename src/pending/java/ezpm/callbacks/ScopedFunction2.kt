package ezpm.callbacks

import androidx.compose.material3.DatePickerKt
import androidx.compose.material3.IconButtonKt
import androidx.compose.material3.MenuKt
import androidx.compose.material3.ScaffoldKt
import androidx.compose.material3.SearchBarDefaults
import androidx.compose.material3.TabKt
import androidx.compose.material3.internal.TextFieldImplKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.ListSaverKt
import androidx.compose.runtime.saveable.MapSaverKt
import androidx.compose.runtime.saveable.SaverScope

import engine.HeaderNames

/**
 * Binds a stored block to a two-argument call. For kinds 0 to 17, a is the Composer, b is an Int
 * and block goes last; for the saver kinds 20 and 21, block goes first.
 */
class ScopedFunction2(
    val block: Function2<*, *, *>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        0 -> DatePickerKt.v0(a as Composer, b as Int, block)
        1 -> IconButtonKt.n(a as Composer, b as Int, block)
        2 -> IconButtonKt.z(a as Composer, b as Int, block)
        3 -> MenuKt.a(a as Composer, b as Int, block)
        4 -> MenuKt.e(a as Composer, b as Int, block)
        5 -> MenuKt.B(a as Composer, b as Int, block)
        6 -> ScaffoldKt.i(a as Composer, b as Int, block)
        7 -> ScaffoldKt.g(a as Composer, b as Int, block)
        8 -> ScaffoldKt.k(a as Composer, b as Int, block)
        9 -> ScaffoldKt.h(a as Composer, b as Int, block)
        10 -> SearchBarDefaults.p(a as Composer, b as Int, block)
        11 -> SearchBarDefaults.g(a as Composer, b as Int, block)
        12 -> SearchBarDefaults.q(a as Composer, b as Int, block)
        13 -> SearchBarDefaults.e(a as Composer, b as Int, block)
        14 -> SearchBarDefaults.m(a as Composer, b as Int, block)
        15 -> SearchBarDefaults.h(a as Composer, b as Int, block)
        16 -> TabKt.g(a as Composer, b as Int, block)
        17 -> TextFieldImplKt.x(a as Composer, b as Int, block)
        // Kinds 18 and 19 do the same thing: block gets both Doubles and the result is Unit.
        18 -> {
            (block as (Double, Double) -> Unit).invoke(a as Double, b as Double)
            Unit
        }
        19 -> {
            (block as (Double, Double) -> Unit).invoke(a as Double, b as Double)
            Unit
        }
        20 -> ListSaverKt.a(block, a as SaverScope, b)
        21 -> MapSaverKt.b(block, a as SaverScope, b)
        else -> {
            val result: Unit
            val name = a as String
            val values = b as List<String>
            val target = block as Function2<Any?, Any?, Any?>
            // Header names compare case-sensitively. The two skipped names are checked first, so
            // they are dropped even if listed in separateValueHeaders.
            result = when {
                // Content-Length and Content-Type are skipped
                "Content-Length".equals(name) -> Unit
                "Content-Type".equals(name) -> Unit
                // One call per value, so an empty list makes no call. The joined branch still
                // calls once with an empty string.
                HeaderNames.separateValueHeaders.contains(name) -> values.forEach { value ->
                    target.invoke(name, value)
                }
                else -> {
                    // Cookie values are joined with "; ", all others with ","
                    val delimiter = if ("Cookie".equals(name)) "; " else ","
                    // For example, Cookie [a=1, b=2] gives "a=1; b=2" and Accept [x, y] gives
                    // "x,y".
                    target.invoke(name, values.joinToString(delimiter))
                    Unit
                }
            }
            result
        }
    }
}
