package ezpm.actionprompt

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import ezpm.aichat2.ChatBlockRenderer
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat.AiChatItemActionIntent as AiChatUiAction

import hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt.BaseActionPromptViewModel
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf

/**
 * A single shared instance, so per-message state lives only in the resolved view model.
 */
object ActionPromptRenderer : ChatBlockRenderer {

    override val type: String
        get() = "assistant_action_prompt_message"

    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // The view model is resolved from the Koin root scope with the message payload as its
        // parameter, and resolved again whenever the message id or payload changes.
        val viewModel = remember(message.id, message.customPayloadJson) {
            // Throws IllegalStateException during composition if Koin has not been started.
            GlobalContext.get().get<BaseActionPromptViewModel>(
                parameters = { parametersOf(message.customPayloadJson) },
            )
        }
        // Each new viewState emission recomposes this block.
        val state by viewModel.viewState.collectAsState()

        // The 8dp gap applies only between children that are actually emitted.
        Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // Blank text emits no Text at all, so no empty line or gap is left. 0xE6 alpha is
            // 230/255, about 90% opaque black.
            if (state.text.isNotBlank()) {
                Text(
                    text = state.text,
                    color = Color(0xE6000000),
                    style = TextStyle(
                        fontSize = 14.sp,
                        lineHeight = 20.sp,
                    ),
                )
            }
            // Both a non-null actionType and non-blank actionText are needed to show the link. A
            // click goes to the view model as OnActionClick, not to onAction.
            if (state.actionType != null && state.actionText.isNotBlank()) {
                Text(
                    text = state.actionText,
                    color = Color(0xFF2E68E7),
                    style = TextStyle(
                        fontSize = 14.sp,
                        fontWeight = FontWeight.Medium,
                        lineHeight = 20.sp,
                    ),
                    modifier = Modifier.clickable(role = Role.Button, onClick = { viewModel.handleIntent(ActionPromptIntent.OnActionClick) }),
                )
            }
        }
    }
}
