/*
 * Two failure stages, each paired with a lowercase raw string.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.resourceSelectorInterrupt

internal enum class ResourceSelectorInterruptFailureStage(val rawValue: String) {
    Selection("selection"),
    Submit("submit"),
}
