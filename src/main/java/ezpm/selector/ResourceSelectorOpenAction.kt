package ezpm.selector

/**
 * The card's open link: opens the selector while the interaction is Pending or SelectionFailed.
 */
object ResourceSelectorOpenAction : ResourceSelectorIntent
