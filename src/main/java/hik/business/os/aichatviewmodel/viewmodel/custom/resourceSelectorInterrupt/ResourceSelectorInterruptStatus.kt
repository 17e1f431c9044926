/*
 * Lifecycle statuses of the resource selector interrupt, each with a snake_case raw string such as
 * selection_failed.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt

internal enum class ResourceSelectorInterruptStatus(val rawValue: String) {
    Pending("pending"),
    Selecting("selecting"),
    Submitting("submitting"),
    SelectionFailed("selection_failed"),
    SubmitFailed("submit_failed"),
    Completed("completed"),
}
