/*
 * Records a laid-out element's pixel width and its window-relative left edge, truncated toward
 * zero, into two Compose int states each time it is invoked with new coordinates.
 */
package ezpm.aichat2

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow

class LayoutBoundsCallback(
    private val widthState: MutableIntState,
    private val leftState: MutableIntState,
    private val kind: Int,
) : (LayoutCoordinates) -> Unit {
    override fun invoke(coords: LayoutCoordinates) {
        widthState.intValue = coords.size.width
        // 求“相对于窗口”的边界
        val bounds = coords.boundsInWindow()
        leftState.intValue = bounds.left.toInt()
    }
}
