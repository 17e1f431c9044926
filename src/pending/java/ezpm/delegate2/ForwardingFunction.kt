package ezpm.delegate2

import androidx.compose.foundation.text.contextmenu.modifier.a
import androidx.compose.runtime.snapshots.c
import androidx.compose.runtime.snapshots.d
import androidx.compose.runtime.snapshots.tooling.b
import androidx.compose.ui.node.TraversableNode
import engine.EngineBase

/** Function that combines [outer] and [inner] in one of several ways, chosen by [useType]. */
class ForwardingFunction(
    val outer: ((Any?) -> Any?)?,
    val inner: (Any?) -> Any?,
    val useType: Int,
) : (Any?) -> Any? {
    /**
     * useType picks the combination. Case 0 requires a TraversableNode and values above 4 an
     * EngineBase, otherwise the cast throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (useType) {
        0 -> {
            val n = p1 as TraversableNode
            a(outer, inner, n)
        }
        1 -> c(outer, inner, p1)
        2 -> d(outer, inner, p1)
        3 -> b(outer, inner, p1)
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
