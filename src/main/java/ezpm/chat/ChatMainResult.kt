package ezpm.chat

import hik.business.os.aichatviewmodel.entity.AIChatSessionState

/**
 * What one ChatMainFlowUseCase command hands back: the session state for the view to apply, or
 * null when the stores were changed directly and there is nothing to apply.
 */
data class ChatMainResult(
    val sessionState: AIChatSessionState?,
)
