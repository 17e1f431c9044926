/*
 * Forwards each regex match to a HandwritingGestureApi34 helper: a for kind 0, b for any other
 * kind. Every call passes the same two mutable IntRef holders.
 */
package app.textfield

import androidx.compose.foundation.text.input.internal.HandwritingGestureApi34

import kotlin.jvm.internal.Ref
import kotlin.text.MatchResult

class MatchResultFunction(val first: Ref.IntRef, val second: Ref.IntRef, val kind: Int) :
    Function1<MatchResult, Any?> {
    override fun invoke(matchResult: MatchResult): Any? {
        return when (kind) {
            0 -> HandwritingGestureApi34.a(
                first, second,
                matchResult
            )

            else -> HandwritingGestureApi34.b(
                first, second, matchResult
            )
        }
    }
}
