/*
 * Shows a Material 3 DropdownMenu styled from an HzPopoverDecoration. The class holds no state,
 * and callers use it only through Popover.show.
 */
package ezpm.popover

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layout
import androidx.compose.ui.unit.dp

import ezpm.tokens.LocalColors

abstract class Popover() {
    companion object {
        @Composable
        public fun show(
            expanded: Boolean,
            onDismissRequest: () -> Unit,
            modifier: Modifier = Modifier,
            decoration: HzPopoverDecoration,
            content: @Composable ColumnScope.() -> Unit
        ) {
            val hasCropped = decoration.cropsMenuPadding
            // With cropsMenuPadding set, OffsetLayout(0, 8) trims 8dp from the top and from the
            // bottom of the menu's reported height. A null containerColor falls back to the
            // floating control colour from LocalColors, read as a packed colour value. Tonal
            // elevation is fixed at zero, so the decoration's shadowElevation alone sets depth.
            DropdownMenu(
                expanded = expanded,
                onDismissRequest = onDismissRequest,
                modifier = if (hasCropped) modifier.layout(OffsetLayout(0.dp.value, 8.dp.value)) else modifier,
                offset = decoration.offset,
                scrollState = rememberScrollState(),
                properties = decoration.properties,
                shape = decoration.shape,
                containerColor = decoration.containerColor ?: Color(LocalColors.current.core.ctrl.floating.toULong()),
                tonalElevation = 0.dp,
                shadowElevation = decoration.shadowElevation,
                border = null,
                content = content
            )
        }
    }
}
