package hik.business.os.aichatComposeui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.material3.Snackbar as MaterialSnackbar

/**
 * What a snackbar shows and the colours it is drawn in. Written from AiChatActivityScreen, which
 * reads the three colours and hands the whole to Snackbar.
 */
class HzSnackbarVisuals(
    val message: String,
    val backgroundColor: Color,
    val contentColor: Color,
    val actionColor: Color,
)

/** A snackbar request of the chat screen (AIChatApp's onSnackbarRequest). */
class HzSnackbarData(val snackbarData: HzSnackbarVisuals)

/** Draws the requested snackbar with Material 3's snackbar, in the colours passed. */
@Composable
fun Snackbar(
    snackbarData: HzSnackbarData,
    backgroundColor: Color,
    contentColor: Color,
    actionColor: Color,
    modifier: Modifier = Modifier,
) {
    MaterialSnackbar(
        modifier = modifier,
        containerColor = backgroundColor,
        contentColor = contentColor,
        actionContentColor = actionColor,
    ) {
        Text(text = snackbarData.snackbarData.message)
    }
}
