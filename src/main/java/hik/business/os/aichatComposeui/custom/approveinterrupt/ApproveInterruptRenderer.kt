/*
 * Renders the approval card for custom chat messages by resolving a view model from the global
 * Koin container, seeded with the message's custom payload JSON. The card draws its content from
 * the view model's state flow, each button sends the matching intent back to the view model, and
 * events the view model emits are forwarded to the caller's onAction.
 */
package hik.business.os.aichatComposeui.custom.approveinterrupt

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import app.resourceselector.InterruptEventCollector
import app.aichat.compose.ApproveInterruptCardBody
import ezpm.approveinterrupt.ApproveInterruptIntent
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import org.koin.core.parameter.parametersOf
import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.BaseApproveInterruptViewModel
import org.koin.core.context.GlobalContext

/**
 * 审批中断自定义消息渲染器（type: `"approve"`）。
 *
 * 解析 customPayloadJson 来构造 [BaseApproveInterruptViewModel]，渲染卡片内容。
 */
object ApproveInterruptRenderer : ChatBlockRenderer {
    override val type: String = "approve"

    /**
     * The button lambdas are remembered per view model, so recomposition keeps passing the same
     * instances to the card.
     */
    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // messageId 或 customPayloadJson 变化时重新构造 ViewModel
        val viewModel = remember(message.id, message.customPayloadJson) {
            // parametersOf hands the payload JSON to the view model's definition as its injection
            // parameter.
            GlobalContext.get().get<BaseApproveInterruptViewModel>(
                parameters = { parametersOf(message.customPayloadJson) },
            )
        }
        val viewState by viewModel.viewState.collectAsState()
        // 订阅 ViewModel 的交互事件，交给最新的 onAction 处理；
        // LaunchedEffect 以 viewModel 为 key，viewModel 变化时重新订阅
        val latestOnActionState = rememberUpdatedState(onAction)
        // Collection suspends for as long as the effect lives and is cancelled when the message
        // leaves composition.
        LaunchedEffect(viewModel) {
            viewModel.event.collect(InterruptEventCollector(latestOnActionState, 3))
        }
        // Each of the card's three buttons sends its own intent to the view model.
        ApproveInterruptCardBody(
            state = viewState,
            onApprove = remember(viewModel) { { viewModel.handleIntent(ApproveInterruptIntent.ApproveClick) } },
            onReject = remember(viewModel) { { viewModel.handleIntent(ApproveInterruptIntent.RejectClick) } },
            onRetry = remember(viewModel) { { viewModel.handleIntent(ApproveInterruptIntent.ResubmitClick) } }
        )
    }
}
