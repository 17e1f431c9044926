/*
 * Builds the chat session objects for the dependency container, using kind to pick the product and
 * mode to pick the session state. Kind 0 produces the bootstrap use case, which always resolves
 * the qualified shared state from the scope. Any other kind produces a session store. In demo
 * mode, that store starts from a fixed demo state. In provider-backed mode, it uses the same
 * qualified state as the use case.
 */
package ezpm.aichat.di

import kotlinx.coroutines.CoroutineDispatcher
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.named
import org.koin.core.scope.Scope
import aichat.state.AIChatDemoStates
import app.chat.model.BootstrapProvider
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode
import hik.business.os.aichatviewmodel.useCase.BootstrapChatMainUseCase

class AIChatSessionDefinition(
    val mode: AIChatBootstrapMode,
    val kind: Int,
) : Function2<Scope, ParametersHolder, Any> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any = when (kind) {
        0 -> {
            // All three dependencies are resolved before the use case exists, so if any one is
            // missing, resolution fails before anything is built.
            val defaultDispatcher = scope.get<CoroutineDispatcher>(CoroutineDispatcher::class, named("Default"), null)
            val chatProvider = scope.get<BootstrapProvider>(BootstrapProvider::class, null, null)
            val sessionState = scope.get<AIChatSessionState>(
                AIChatSessionState::class,
                AIChatProviderShell.sessionStateQualifier,
                null,
            )
            BootstrapChatMainUseCase(
                defaultDispatcher,
                chatProvider,
                mode,
                sessionState,
            )
        }
        else -> AIChatSessionStore(stateForMode(scope))
    }

    /**
     * There is no else branch in this when expression, so it compiles only while these two cases
     * cover every AIChatBootstrapMode. Adding a mode will therefore require a branch here.
     */
    private fun stateForMode(scope: Scope): AIChatSessionState = when (mode) {
        AIChatBootstrapMode.Demo -> AIChatDemoStates.DEMO_SESSION
        AIChatBootstrapMode.ProviderBacked -> scope.get<AIChatSessionState>(
            AIChatSessionState::class,
            AIChatProviderShell.sessionStateQualifier,
            null,
        )
    }
}
