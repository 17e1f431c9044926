package ezpm.model

import aichat.state.AIChatDemoStates
import app.chat.model.BootstrapProvider
import ezpm.chat.BootstrapChatMainResult

/**
 * The bootstrap of the AI chat demo module (ezpm.dispatch.ProviderB registers it, through
 * AIChatDefinitions kind 9, as app.chat.model.BootstrapProvider). Written from that registration:
 * the chat screen opens with the demo session, composer and search states, as the demo mode's
 * session store does (AIChatSessionDefinition: AIChatDemoStates.DEMO_SESSION).
 */
object ChatSettingsRepository : BootstrapProvider {

    override suspend fun loadBootstrap(): BootstrapChatMainResult =
        BootstrapChatMainResult(
            AIChatDemoStates.DEMO_SESSION,
            AIChatDemoStates.DEMO_COMPOSER,
            AIChatDemoStates.DEMO_SEARCH,
        )
}
