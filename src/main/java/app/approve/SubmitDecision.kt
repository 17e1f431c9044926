/*
 * Intent that carries the chosen action for an approval interrupt, identified by its id.
 */
package app.approve

import ezpm.interaction.ViewIntent
import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.ApproveInterruptAction

data class SubmitDecision(
    val interruptId: String = "",
    val action: ApproveInterruptAction,
) : ViewIntent
