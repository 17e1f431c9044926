/*
 * Holds the shape, colour, elevation, offset, popup and divider settings for a popover.
 */
package ezpm.popover

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.window.PopupProperties

@Immutable
public data class HzPopoverDecoration(
    val shape: Shape,
    val containerColor: Color?,
    val shadowElevation: Dp,
    val border: BorderStroke? = null,
    val cropsMenuPadding: Boolean,
    val offset: DpOffset,
    val properties: PopupProperties,
    val scrollState: ScrollState? = null,
    val dividerColor: Color? = null,
    val dividerThickness: Dp,
    val dividerPadding: Dp
)
