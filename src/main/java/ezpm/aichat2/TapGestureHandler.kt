/*
 * Installs a tap detector whose action depends on mode. Mode 0 clears focus and mode 1 moves focus
 * down, both of which need target to be a FocusManager. Any other mode calls target as a () ->
 * Unit.
 */
package ezpm.aichat2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

class TapGestureHandler(
    private val target: Any,
    private val mode: Int,
) : PointerInputEventHandler {
    override suspend fun PointerInputScope.invoke() {
        when (mode) {
            // The cast runs on each tap, so a target of the wrong type throws ClassCastException
            // only when a tap happens.
            0 -> detectTapGestures(onTap = { (target as FocusManager).clearFocus() })
            1 -> detectTapGestures(onTap = { (target as FocusManager).moveFocus(FocusDirection.Down) })
            else -> detectTapGestures(onTap = { (target as () -> Unit)() })
        }
    }
}
