/*
 * View model for an approval interrupt: an approve or reject click moves the state to the matching
 * submitting status and emits a SubmitDecision event. A subclass may return a restored state at
 * construction, and that state replaces the Pending initial state. Resubmit reuses the last
 * selected action. A submit is accepted only from Pending, or from Failed with the same action, so
 * taps made while submitting emit nothing.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt

import com.base.fundation.vvue.BaseViewModel
import app.approve.SubmitDecision
import ezpm.approveinterrupt.ApproveInterruptIntent
import app.approve.ApproveInterruptViewState
import app.koin.scope.KoinAware

/**
 * 审批打断组件 ViewModel。
 *
 * 初始化时优先尝试 restoreState()，由子类提供恢复后的状态。
 */
abstract class BaseApproveInterruptViewModel(
    customPayloadJson: String?
) : BaseViewModel<ApproveInterruptViewState, ApproveInterruptIntent, SubmitDecision>(
    initialState = ApproveInterruptViewState(status = ApproveInterruptStatus.Pending, selectedAction = null, errorMessage = null, isLoading = false)
), KoinAware {

    init {
        // Runs during base class construction, so the subclass's property initializers have not
        // run yet when restoreState is called.
        val restoredState = restoreState()
        if (restoredState != null) {
            updateState { restoredState }
        }
    }

    abstract fun restoreState(): ApproveInterruptViewState?

    final override fun handleIntent(intent: ApproveInterruptIntent) {
        val targetAction = when (intent) {
            ApproveInterruptIntent.ApproveClick -> ApproveInterruptAction.Approved
            ApproveInterruptIntent.RejectClick -> ApproveInterruptAction.Rejected
            // With no earlier selection, a resubmit returns without changing the state or sending
            // an event.
            ApproveInterruptIntent.ResubmitClick -> viewState.value.selectedAction ?: return
        }

        val current = viewState.value
        // For example, Failed with selectedAction Rejected accepts RejectClick or ResubmitClick
        // but drops ApproveClick; any submitting status or final status drops every click.
        if (current.status != ApproveInterruptStatus.Pending && !(current.status == ApproveInterruptStatus.Failed && current.selectedAction == targetAction)) {
            return
        }

        // Sets the error text to an empty string, not null, together with the new status and
        // selection.
        updateState {
            it.copy(
                status = statusForSubmit(targetAction),
                selectedAction = targetAction,
                errorMessage = ""
            )
        }
        sendEvent(SubmitDecision(action = targetAction))
    }

    final override fun handleFailure(e: Exception, identifier: String) {
    }

    final override fun reduceLoading(
        state: ApproveInterruptViewState,
        isLoading: Boolean
    ): ApproveInterruptViewState {
        return state.copy(isLoading = isLoading)
    }

    private fun statusForSubmit(
        action: ApproveInterruptAction
    ): ApproveInterruptStatus {
        return when (action) {
            ApproveInterruptAction.Approved -> ApproveInterruptStatus.SubmittingApproved
            ApproveInterruptAction.Rejected -> ApproveInterruptStatus.SubmittingRejected
        }
    }
}
