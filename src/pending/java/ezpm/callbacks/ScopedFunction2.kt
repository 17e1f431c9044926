package ezpm.callbacks

import engine.HeaderNames

/**
 * Binds a stored block to a two-argument call: kinds 18 and 19 pass two Doubles, any other kind a
 * header name and its values.
 */
class ScopedFunction2(
    val block: Function2<*, *, *>,
    val kind: Int,
) : Function2<Any?, Any?, Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(a: Any?, b: Any?): Any? = when (kind) {
        // kinds 0-17, 20, 21: Compose material3 (date picker, icon button, menu, scaffold, search bar, tab, text field) and runtime saveable (list / map saver) own lambdas, merged here by R8; nothing in the program builds them.
        // Kinds 18 and 19 do the same thing: block gets both Doubles and the result is Unit.
        18 -> {
            (block as (Double, Double) -> Unit).invoke(a as Double, b as Double)
            Unit
        }
        19 -> {
            (block as (Double, Double) -> Unit).invoke(a as Double, b as Double)
            Unit
        }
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
