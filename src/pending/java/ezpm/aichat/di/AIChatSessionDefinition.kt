package ezpm.aichat.di

import aichat.state.AIChatDemoStates
import app.chat.model.BootstrapProvider
import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.entity.AIChatSessionStore
import hik.business.os.aichatviewmodel.useCase.AIChatBootstrapMode
import hik.business.os.aichatviewmodel.useCase.BootstrapChatMainUseCase

/**
 * Builds one of two definitions chosen by kind. The mode only changes where the session state
 * comes from. Parameters passed to invoke are never read.
 */
class AIChatSessionDefinition(
    val mode: AIChatBootstrapMode,
    val kind: Int,
) : Function2<ezpm.v41.a, ezpm.r41.a, Any> {
    override fun invoke(scope: ezpm.v41.a, parameters: ezpm.r41.a): Any = when (kind) {
        0 -> {
            // Resolves the dispatcher registered under the "Default" name, not an unnamed one.
            val defaultDispatcher = scope.c<ezpm.pz0.z>(ezpm.pz0.z::class, ezpm.wf.f.n("Default"), null)
            val chatProvider = scope.c<BootstrapProvider>(BootstrapProvider::class, null, null)
            val sessionState = scope.c<AIChatSessionState>(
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
     * Demo mode never touches the scope. ProviderBacked needs a state registered under
     * sessionStateQualifier, or resolution fails.
     */
    private fun stateForMode(scope: ezpm.v41.a): AIChatSessionState = when (mode) {
        AIChatBootstrapMode.Demo -> AIChatDemoStates.DEMO_SESSION
        AIChatBootstrapMode.ProviderBacked -> scope.c<AIChatSessionState>(
            AIChatSessionState::class,
            AIChatProviderShell.sessionStateQualifier,
            null,
        )
    }
}
