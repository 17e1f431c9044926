/*
 * Adapts a Kotlin one-argument function to an RxJava Function; kind chooses whether target's own
 * result is returned or replaced by a constant.
 */
package ezpm.sadp4

class FunctionAdapter2(
    private val target: Function1<Any?, *>,
    private val kind: Int
) : io.reactivex.functions.Function<Any?, Any?> {
    override fun apply(p1: Any): Any? = when (kind) {
        0 -> target(p1)
        1 -> target(p1)
        // Kinds 2, 5 and 7 call target only for its effect, then return false for 2 and true for 5
        // and 7.
        2 -> { target(p1); false }
        3 -> target(p1)
        4 -> target(p1)
        5 -> { target(p1); true }
        6 -> target(p1)
        7 -> { target(p1); true }
        else -> target(p1)
    }
}
