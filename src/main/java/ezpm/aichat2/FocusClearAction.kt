/*
 * Clears the focus through the FocusManager on each invocation; neither the offset nor kind is
 * read.
 */
package ezpm.aichat2

import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class FocusClearAction(
    private val focusManager: FocusManager,
    private val kind: Int, // every kind clears the focus
) : Function1<Offset, Unit> {
    override fun invoke(offset: Offset) {
        focusManager.clearFocus()
    }
}
