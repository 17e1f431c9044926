package ezpm.selector

import ezpm.interaction.ViewEffect

/**
 * What the resource-selector card asks of its view model: [ResourceSelectorOpenAction] (open the
 * selector) or [ResourceSelectorCloseAction] (the retry link).
 */
sealed interface ResourceSelectorIntent : ViewEffect
