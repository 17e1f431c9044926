/*
 * Renders a resource_selector_interrupt chat block as a Compose card backed by a view model from
 * the Koin global container. The view state feeds the body. The view model's events go to the
 * caller's onAction through a collector that runs once for each view model instance.
 */
package hik.business.os.aichatComposeui.custom.resourceselectorinterrupt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import app.resourceselector.InterruptEventCollector
import app.resourceselector.ResourceSelectorInterruptAction
import app.resourceselector.ResourceSelectorInterruptBody
import org.koin.core.parameter.parametersOf
import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.BaseResourceSelectorInterruptViewModel
import org.koin.core.context.GlobalContext

/** resource_selector_interrupt 卡片的 Compose 渲染器。 */
object ResourceSelectorInterruptRenderer : ChatBlockRenderer {

    override val type: String = "resource_selector_interrupt"

    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // Keyed on id and payload, so a changed payload builds a new view model and restarts the
        // collector; the payload may be null.
        val viewModel = remember(message.id, message.customPayloadJson) {
            GlobalContext.get().get<BaseResourceSelectorInterruptViewModel>(
                parameters = { parametersOf(message.customPayloadJson) },
            )
        }
        val state by viewModel.viewState.collectAsState()
        // The running collector reads the newest onAction through this holder without being
        // restarted.
        val currentOnAction = rememberUpdatedState(onAction)

        LaunchedEffect(viewModel) {
            viewModel.event.collect(InterruptEventCollector(currentOnAction, 0))
        }

        // Remembered per view model, so the handlers stay the same across recompositions.
        ResourceSelectorInterruptBody(
            state = state,
            onOpenSelector = remember(viewModel) { ResourceSelectorInterruptAction(viewModel, 0) as () -> Unit },
            onRetry = remember(viewModel) { ResourceSelectorInterruptAction(viewModel, 1) as () -> Unit },
        )
    }
}
