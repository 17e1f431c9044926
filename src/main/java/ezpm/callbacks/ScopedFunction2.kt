package ezpm.callbacks

/**
 * Binds a stored block to a two-argument call: kinds 18 and 19 (and any other kind) pass two
 * Doubles.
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
        // Kind 19, also the default branch.
        else -> {
            (block as (Double, Double) -> Unit).invoke(a as Double, b as Double)
            Unit
        }
        // the old default: Ktor client engine's own header-merge lambda (mergeHeaders), merged here by R8; nothing in the program builds it.
    }
}
