package shared.popover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.DpOffset

/**
 * Placement of a popover against its anchor: [offset] moves it from the anchor's corner.
 */
data class PopoverOptions(
    val offset: DpOffset = DpOffset.Zero
)

/**
 * A popover anchored to the composable that holds it: shown while [expanded], closed through
 * [onDismiss] on a tap outside it or the back key. Hands on to material3's DropdownMenu, which
 * places, clips and scrolls the content.
 */
@Composable
fun HzPopover(
    expanded: Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    options: PopoverOptions = PopoverOptions(),
    content: @Composable ColumnScope.() -> Unit
) {
    DropdownMenu(
        expanded = expanded,
        onDismissRequest = onDismiss,
        modifier = modifier,
        offset = options.offset,
        content = content
    )
}
