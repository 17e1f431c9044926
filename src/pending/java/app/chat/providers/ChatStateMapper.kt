package app.chat.providers

import hik.business.os.aichatviewmodel.entity.AIChatSessionState
import hik.business.os.aichatviewmodel.viewmodel.chatMain.ChatMainViewModel

/**
 * Applies the session state to a view state through the view model.
 */
class ChatStateMapper(
    private val viewModel: ChatMainViewModel,
    private val sessionState: AIChatSessionState
) : (ChatMainViewState) -> ChatMainViewState {

    /**
     * Typed as a state-to-state function, so it can be passed wherever such a function is
     * expected.
     */
    override fun invoke(p1: ChatMainViewState): ChatMainViewState {

        // Each call applies the same session state captured at construction.
        return viewModel.applySessionState(p1, sessionState)

    }
}
