package hik.business.os.aichatviewmodel.useCase

import com.base.fundation.vvue.BaseUseCase
import aichat.state.AIChatDemoStates
import ezpm.chat.BootstrapChatMainResult
import ezpm.chat.ChatDefaults
import app.chat.model.BootstrapProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CancellationException
import hik.business.os.aichatviewmodel.entity.AIChatSessionState

class BootstrapChatMainUseCase(
    dispatcher: CoroutineDispatcher,
    private val bootstrapProvider: BootstrapProvider,
    private val bootstrapMode: AIChatBootstrapMode,
    private val providerShellSessionState: AIChatSessionState,
) : BaseUseCase<Unit, BootstrapChatMainResult>(dispatcher) {

    /**
     * Provider errors never propagate from here, and composer and search always start from
     * ChatDefaults.
     */
    override suspend fun execute(params: Unit): BootstrapChatMainResult {
        // Demo mode returns the demo session state and ignores the provider shell state.
        if (bootstrapMode == AIChatBootstrapMode.Demo) {
            val demoSessionState = AIChatDemoStates.DEMO_SESSION
            return BootstrapChatMainResult(
                sessionState = demoSessionState,
                composerState = ChatDefaults.defaultComposerState,
                searchState = ChatDefaults.defaultSearchState,
            )
        }
        return try {
            // No bootstrap data from the provider: show the provider shell marked as unavailable
            bootstrapProvider.loadBootstrap() ?: BootstrapChatMainResult(
                sessionState = providerShellSessionState.copy(
                    isLoginExpired = false,
                    // The session's page-error state, which ChatMainViewModel shows with the
                    // network-error toast after the bootstrap
                    showsPageError = true
                ),
                composerState = ChatDefaults.defaultComposerState,
                searchState = ChatDefaults.defaultSearchState,
            )
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any thrown failure, not only a login error, is shown as an expired login;
            // showsPageError keeps the shell's own value.
            BootstrapChatMainResult(
                sessionState = providerShellSessionState.copy(isLoginExpired = true),
                composerState = ChatDefaults.defaultComposerState,
                searchState = ChatDefaults.defaultSearchState,
            )
        }
    }
}
