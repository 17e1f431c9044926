package ezpm.delegate2

import engine.EngineBase

/** Function that combines [outer] and [inner] in one of several ways, chosen by [useType]. */
class ForwardingFunction(
    val outer: ((Any?) -> Any?)?,
    val inner: (Any?) -> Any?,
    val useType: Int,
) : (Any?) -> Any? {
    /**
     * useType picks the combination. Values above 4 require an EngineBase, otherwise the cast
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (useType) {
        // Kinds 0-3: Compose's own lambdas (context-menu modifier, snapshot observers), merged here by R8; nothing in the program builds them.
        4 -> {
            outer?.invoke(p1)
            inner(p1)
            Unit
        }
        else -> {
            val t = p1 as EngineBase
            // outer must be non-null here, unlike case 4 where a null outer is skipped.
            outer!!(t)
            inner(t)
            Unit
        }
    }
}
