package ezpm.selector

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.ResourceSelectorInterruptStatus

/**
 * The resource-selector card of an AI chat message: the interaction and selector it belongs to,
 * the link label, where the selection stands, the ids picked so far, the last error and the
 * loading flag.
 */
internal data class ResourceSelectorViewState(
    val interactionId: String = "",
    val selectorType: String = "",
    val actionLabel: String = "",
    val status: ResourceSelectorInterruptStatus,
    val selectedIds: List<String>? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
) : ViewState
