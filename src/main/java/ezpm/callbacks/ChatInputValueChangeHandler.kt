package ezpm.callbacks

import androidx.compose.runtime.MutableIntState

/**
 * Every branch writes to or forwards the single MutableIntState, so one handler serves one
 * measured value.
 */
class ChatInputValueChangeHandler(
    val target: MutableIntState,
    val callbackType: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (callbackType) {
            // kinds 0-2: Compose material3 NavigationBar's and NavigationItem's own size-changed lambdas, merged here by R8; nothing in the program builds them.
            3 -> {
                // Keeps only the width. Height changes still invoke this but do not alter the
                // state.
                target.intValue = (p1 as androidx.compose.ui.unit.IntSize).width
                return Unit
            }
            4 -> {
                target.intValue = (p1 as androidx.compose.ui.text.TextLayoutResult).lineCount
                return Unit
            }
            else -> {
                // Any unlisted type expects a plain Int and throws on anything else.
                target.intValue = p1 as Int
                return Unit
            }
        }
    }
}
