package ezpm.aichat2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The separator between two suggestions of a search suggestion message. Written from its one
 * caller, SearchSuggestionMessageRenderer; drawn like the category chips' divider.
 */
@Composable
fun SearchSuggestionSeparator() {
    Box(
        Modifier
            .width(1.dp)
            .height(16.dp)
            .background(Color(0x1F000000)),
    )
}
