/*
 * Runs a chat message that pauses for the user to pick resources, as a small status machine. State
 * starts as Pending with no selection or error, and a subclass may replace it through
 * createInitialState. Open and close intents move Pending or SelectionFailed to Selecting and emit
 * OpenSelector, or move SubmitFailed to Submitting and emit RetrySubmit. Any other status leaves
 * the intent without effect.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt

import com.base.fundation.vvue.BaseViewModel
import app.koin.scope.KoinAware
import ezpm.selector.OpenSelector
import ezpm.selector.ResourceSelectorCloseAction
import ezpm.selector.InteractionEvent
import ezpm.selector.ResourceSelectorIntent
import ezpm.selector.ResourceSelectorOpenAction
import ezpm.selector.ResourceSelectorViewState
import ezpm.selector.RetrySubmit

internal abstract class BaseResourceSelectorInterruptViewModel(
    customPayloadJson: String?,
) : BaseViewModel<ResourceSelectorViewState, ResourceSelectorIntent, InteractionEvent>(
    ResourceSelectorViewState(
        status = ResourceSelectorInterruptStatus.Pending,
        selectedIds = null,
        errorMessage = null,
        isLoading = false,
    ),
), KoinAware {
    /**
     * A null from createInitialState keeps the Pending default above.
     */
    init {
        val initialState = createInitialState()
        if (initialState != null) {
            updateState { initialState }
        }
    }

    /**
     * This is called from the base constructor, so an implementation must not depend on its own
     * class's properties, which are not yet assigned.
     */
    abstract fun createInitialState(): ResourceSelectorViewState?

    final override fun handleIntent(intent: ResourceSelectorIntent) {
        val current = viewState.value
        // Intents are dropped until both the interaction id and the selector type are non-blank,
        // because both are copied into every event sent below.
        if (current.interactionId.isBlank() || current.selectorType.isBlank()) return
        when (intent) {
            ResourceSelectorOpenAction -> startSelection(current)
            // Close works as a retry. A failed selection reopens the selector and a failed submit
            // is resent, while Pending, Selecting, Submitting and Completed ignore it.
            ResourceSelectorCloseAction -> {
                when (current.status) {
                    ResourceSelectorInterruptStatus.SelectionFailed -> startSelection(current)
                    ResourceSelectorInterruptStatus.SubmitFailed -> {
                        // The old error is cleared with the move to Submitting, and the event
                        // carries the ids read from current before this update.
                        updateState { it.copy(status = ResourceSelectorInterruptStatus.Submitting, errorMessage = null) }
                        sendEvent(
                            RetrySubmit(
                                interactionId = current.interactionId,
                                selectorType = current.selectorType,
                            ),
                        )
                    }

                    else -> Unit
                }
            }
        }
    }

    final override fun handleFailure(e: Exception, identifier: String) = Unit

    final override fun reduceLoading(
        state: ResourceSelectorViewState,
        isLoading: Boolean,
    ): ResourceSelectorViewState = state.copy(isLoading = isLoading)

    /**
     * Only Pending or SelectionFailed can start a selection, and any other status returns without
     * change. Because this is public, direct callers pass this status guard but skip the blank-id
     * check in handleIntent.
     */
    fun startSelection(current: ResourceSelectorViewState) {
        if (current.status != ResourceSelectorInterruptStatus.Pending &&
            current.status != ResourceSelectorInterruptStatus.SelectionFailed
        ) {
            return
        }
        updateState { it.copy(status = ResourceSelectorInterruptStatus.Selecting, errorMessage = null) }
        sendEvent(
            OpenSelector(
                interactionId = current.interactionId,
                selectorType = current.selectorType,
            ),
        )
    }
}
