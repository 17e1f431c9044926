package ezpm.personui

import aichat.ui.SheetContentLambda
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.chat.PersonSearchResultViewState

/**
 * The person search result's sheet and row card, written from their callers: aichat.ui.ComposeLambda's
 * person kind and PersonSearchResultMessageRenderer (the sheet), aichat.ui.LazyItemsContent's
 * person rows and the renderer's inline list (the card). The sheet is the logical-resource
 * sheet's form (ui.logicalresource.LogicalResourceSearchRenderer) with SheetContentLambda's
 * person kind (4, the "all results" person list).
 */
object PersonSearchRenderer {

    @OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
    @Composable
    @JvmStatic fun PersonSearchAllSheet(
        state: PersonSearchResultViewState,
        maxHeight: Float,
        onDismiss: () -> Unit,
        onItemClick: (Any?) -> Unit,
    ): Unit {
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            shape = RoundedCornerShape(topStart = 8.dp, topEnd = 8.dp),
            containerColor = Color.Transparent,
            tonalElevation = 0.dp,
            dragHandle = null,
            contentWindowInsets = { WindowInsets(0, 0, 0, 0) },
        ) {
            // The sheet's close button reuses the dismiss callback.
            SheetContentLambda(
                maxHeight,
                state,
                onItemClick,
                onDismiss,
                4,
            ).invoke(this, currentComposer, 0)
        }
    }

    @Composable
    @JvmStatic fun PersonResultItem(
        onClick: () -> Unit,
    ): Unit {
        // What a person row shows is in no file (its item type carries no member): nothing is drawn.
    }
}
