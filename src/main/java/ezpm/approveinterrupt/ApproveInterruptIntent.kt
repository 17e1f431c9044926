package ezpm.approveinterrupt

import ezpm.interaction.ViewEffect

/**
 * User actions on an approval interrupt card.
 */
sealed interface ApproveInterruptIntent : ViewEffect {

    /** Approve the pending request. */
    data object ApproveClick : ApproveInterruptIntent

    /** Reject the pending request. */
    data object RejectClick : ApproveInterruptIntent

    /** Send the earlier choice again after a failed submit. */
    data object ResubmitClick : ApproveInterruptIntent
}
