/*
 * Immutable snapshot of an approval interrupt screen: id and text default to empty, while status,
 * selected action, error and loading state must always be supplied.
 */
package app.approve

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.ApproveInterruptAction
import hik.business.os.aichatviewmodel.viewmodel.custom.approveInterrupt.ApproveInterruptStatus

data class ApproveInterruptViewState(
    val interruptId: String = "",
    val title: String = "",
    val content: String = "",
    val status: ApproveInterruptStatus,
    val selectedAction: ApproveInterruptAction?,
    val errorMessage: String?,
    val isLoading: Boolean,
    val showPageError: Boolean = false,
    val showPageEmpty: Boolean = false,
) : ViewState
