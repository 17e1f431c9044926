/*
 * Immutable state for a resource-selector interrupt view. Status is the only field without a
 * default, so every instance must be given one.
 */
package ezpm.selector

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.ResourceSelectorInterruptFailureStage
import hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt.ResourceSelectorInterruptStatus

internal data class ResourceSelectorInterruptViewState(
    val interactionId: String = "",
    val selectorType: String = "",
    val promptText: String = "",
    val linkText: String = "",
    val selectedCount: Int = 0,
    val status: ResourceSelectorInterruptStatus,
    val failureStage: ResourceSelectorInterruptFailureStage? = null,
    val errorMessage: String? = null,
    val isLoading: Boolean = false,
    val showPageError: Boolean = false,
    val showPageEmpty: Boolean = false,
) : ViewState
