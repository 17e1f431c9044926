/*
 * Wraps one of three static helper calls as a one-argument function. The constructor stores three
 * captured objects and a packed long, and invoke forwards them with its argument, cast to the
 * types the chosen helper expects.
 */
package ezpm.callbacks2

import androidx.compose.foundation.BorderModifierNode
import androidx.compose.material3.internal.FloatProducer
import androidx.compose.material3.pulltorefresh.i
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import kotlin.jvm.internal.Ref

/**
 * Single-argument callback that runs one of several handlers, chosen by [kind],
 * with three captured objects and a packed long value.
 */
class DrawFunction(val first: Any?, val second: Any?, val packed: Long, val third: Any?, val kind: Int) :
    (Any?) -> Any? {
    /**
     * Fixes kind at 1 and places the arguments where the kind 1 branch reads them: charOffset into
     * packed, fl into first, it into second, p into third.
     */
    constructor(charOffset: Long,
               fl: FloatArray,
               it: Ref.IntRef,
               p: Ref.FloatRef): this(
        first = fl,
        second = it,
        packed = charOffset,
        third = p,
        kind = 1
    )

    /**
     * Returns whatever the chosen helper returns, unchanged; a captured value of the wrong type
     * throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        when(kind) {
            // The DrawScope cast is non-nullable, so a null argument fails here.
            0 -> return i(
                first as FloatProducer,
                second as State<*>,
                packed,
                third as Path,
                p1 as DrawScope
            )
            // Kind 1 passes packed first, ahead of the three captured objects, and accepts a null
            // ParagraphInfo.
            1 -> return MultiParagraph.b(
                packed,
                first as FloatArray,
                second as Ref.IntRef,
                third as Ref.FloatRef,
                p1 as ParagraphInfo?
            )
            else -> return BorderModifierNode.c(
                first as Rect,
                second as Ref.ObjectRef<*>?,
                packed,
                third as ColorFilter?,
                p1 as ContentDrawScope?
            )
        }
    }

}
