/*
 * Bundles a chat session state with an optional draft text and pending resume context.
 */
package app.bootstrap

import ezpm.chat.PendingResumeContext
import hik.business.os.aichatviewmodel.entity.AIChatSessionState

data class BootstrapState(
    val sessionState: AIChatSessionState,
    val autoSubmitDraftText: String? = null,
    val pendingResume: PendingResumeContext? = null
)
