package ezpm.vehicle

import aichat.ui.SheetContentLambda
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import search.VehicleSearchResultViewState

/**
 * The vehicle card's full-list sheet, opened from VehicleCardRenderer while its "big page" flag is
 * set. Built like the logical-resource card's LogicalResourceSearchAllSheet: a transparent sheet
 * whose content (SheetContentLambda kind 0, the vehicle list) is capped at screenHeight.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun vehicleSearchAllSheet(
    state: VehicleSearchResultViewState,
    screenHeight: Dp,
    onDismiss: () -> Any?,
    onItemClick: (Any?) -> Any?,
) {
    ModalBottomSheet(
        onDismissRequest = { onDismiss() },
        shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
        containerColor = Color.Transparent,
        tonalElevation = 0.dp,
        dragHandle = null,
        contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
    ) {
        // The content's close button reuses onDismiss, so it closes this sheet.
        SheetContentLambda(
            screenHeight.value,
            state,
            onItemClick,
            onDismiss,
            0,
        ).invoke(this, currentComposer, 0)
    }
}
