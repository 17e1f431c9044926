package ezpm.functions

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Text change callback; [kind] 0 forwards a [TextFieldValue], any other kind clears both states
 * and passes the changed text on.
 */
class TextChangeHandler(
    val callback: Function1<Any?, Any?>,
    val firstState: MutableState<Any?>,
    val secondState: MutableState<Any?>,
    val kind: Int
) : Function1<Any?, Any?> {
    /**
     * Kind 0 is a text field's value change (firstState holds the field value, secondState the
     * last text): the callback hears only changes of the text. Any other kind treats the argument
     * as a String.
     */
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val value = p1 as TextFieldValue
                firstState.value = value
                val textChanged = secondState.value != value.text
                secondState.value = value.text
                if (textChanged) {
                    callback.invoke(value.text)
                }
                Unit
            }
            else -> {
                val changed = p1 as String
                // Both states are cleared before the callback runs, so it already sees them as
                // null.
                firstState.value = null
                secondState.value = null
                callback.invoke(changed)
                Unit
            }
        }
    }
}
