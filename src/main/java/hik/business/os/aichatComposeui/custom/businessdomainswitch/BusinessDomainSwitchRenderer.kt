/*
 * Renders the business domain switch block, whose switch and retry clicks send StartSwitch or
 * RetrySwitch to the view model. That view model comes from Koin with the message payload and is
 * remembered per message id, bubble segment index and payload. Each segment of one message
 * therefore gets its own view model.
 */
package hik.business.os.aichatComposeui.custom.businessdomainswitch

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import ezpm.aichat.AiChatItemActionIntent
import ezpm.aichat2.AiChatMessageUiState
import ezpm.aichat2.ChatBlockRenderer
import aichat.ui.ChatEventCollector
import app.briledex.BusinessDomainSwitchRenderer.BusinessDomainSwitchBody
import ezpm.domainswitch.RetrySwitch
import ezpm.domainswitch.StartSwitch
import org.koin.core.context.GlobalContext
import org.koin.core.parameter.parametersOf
import hik.business.os.aichatviewmodel.viewmodel.custom.businessDomainSwitch.BaseBusinessDomainSwitchViewModel

object BusinessDomainSwitchRenderer : ChatBlockRenderer {

    override val type: String = "business_domain_switch"

    @Composable
    override fun renderContent(message: AiChatMessageUiState, onAction: (Any?) -> Unit) {
        // Resolve the view model for this message segment from the root Koin scope.
        val vm: BaseBusinessDomainSwitchViewModel = remember(
            message.id,
            message.bubbleSegmentIndex,
            message.customPayloadJson
        ) {
            val application = GlobalContext.getKoinApplicationOrNull()
                ?: throw IllegalStateException("KoinApplication has not been started")
            application.koin.get<BaseBusinessDomainSwitchViewModel>(
                BaseBusinessDomainSwitchViewModel::class,
                null,
                { parametersOf(message.customPayloadJson) }
            )
        }
        val viewState by vm.viewState.collectAsState()
        // Keeps onAction current so the collector below calls the newest lambda without
        // restarting.
        val latestOnAction = rememberUpdatedState(onAction)

        // Collection restarts when the view model or segment index changes, but a new onAction
        // alone does not restart it.
        LaunchedEffect(vm, message.bubbleSegmentIndex) {
            vm.event.collect(ChatEventCollector(4, latestOnAction, message))
        }

        // Both click lambdas are remembered per vm, so the body gets stable callbacks.
        BusinessDomainSwitchBody(
            state = viewState,
            onSwitchClick = remember(vm) { { vm.handleIntent(StartSwitch) } },
            onRetryClick = remember(vm) { { vm.handleIntent(RetrySwitch) } },
        )
    }
}
