/*
 * Names the follow-up actions an action prompt can trigger, each paired with a snake_case raw
 * string.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt

enum class ActionPromptAction(val rawValue: String) {
    ViewSupportedDevices("view_supported_devices"),
    AdjustSearchConditions("adjust_search_conditions"),
    SelectSearchScope("select_search_scope")
}
