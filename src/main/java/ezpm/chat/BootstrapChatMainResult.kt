/*
 * Bundles the session, composer and search states from bootstrap, with an optional draft to
 * auto-submit and a resume context, both null by default.
 */
package ezpm.chat

import hik.business.os.aichatviewmodel.entity.AIChatComposerState
import hik.business.os.aichatviewmodel.entity.AIChatSearchState
import hik.business.os.aichatviewmodel.entity.AIChatSessionState

data class BootstrapChatMainResult(
    val sessionState: AIChatSessionState,
    val composerState: AIChatComposerState,
    val searchState: AIChatSearchState,
    val autoSubmitDraftText: String? = null,
    val pendingResume: PendingResumeContext? = null,
)
