package ezpm.selector

/**
 * The card's retry link: reopens the selector after SelectionFailed, resubmits after
 * SubmitFailed.
 */
object ResourceSelectorCloseAction : ResourceSelectorIntent
