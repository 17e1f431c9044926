package hik.business.os.aichatComposeui

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.chat.di.ChatViewModels
import app.registry3.Registry2
import ezpm.aichat.AiChatFeatureEntry
import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.ChatPartRenderer
import hik.business.os.aichatComposeui.chat.AiChatFeatureRoute

/**
 * The chat screen's content under its theme. Written from AiChatActivityScreen's call: the page's
 * renderers are the program's own (Registry2) followed by the host's; the route turns the view
 * models into the page. No file shows when the page asks for a snackbar or a permission, so
 * onSnackbarRequest and permissionLauncher are taken and not yet called.
 */
@Composable
internal fun AIChatApp(
    viewModels: ChatViewModels,
    featureEntry: AiChatFeatureEntry?,
    onFinishRequest: () -> Unit,
    customRenderers: List<RequestCarouselRenderer<out RequestQueueItem>>,
    embeddedCardRenderers: List<RequestCarouselRenderer<out RequestQueueItem>>,
    permissionLauncher: ManagedActivityResultLauncher<String, Boolean>,
    onSnackbarRequest: (HzSnackbarData) -> Unit,
    onInsertToastMessage: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    val messageRenderers = remember(customRenderers) {
        @Suppress("UNCHECKED_CAST")
        (Registry2.renderers as List<ChatBlockRenderer>) + customRenderers.filterIsInstance<ChatBlockRenderer>()
    }
    val cardRenderers = remember(embeddedCardRenderers) {
        @Suppress("UNCHECKED_CAST")
        (Registry2.embeddedRenderers as List<ChatPartRenderer>) + embeddedCardRenderers.filterIsInstance<ChatPartRenderer>()
    }
    AiChatFeatureRoute(
        viewModels = viewModels,
        featureEntry = featureEntry,
        messageRenderers = messageRenderers,
        cardRenderers = cardRenderers,
        onFinishRequest = onFinishRequest,
        onInsertToastMessage = onInsertToastMessage,
        modifier = modifier,
    )
}
