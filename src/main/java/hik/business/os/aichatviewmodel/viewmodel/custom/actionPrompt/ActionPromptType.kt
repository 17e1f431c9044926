/*
 * Binds each prompt type to a raw string and to exactly one ActionPromptAction.
 */
package hik.business.os.aichatviewmodel.viewmodel.custom.actionPrompt

enum class ActionPromptType(val rawValue: String, val action: ActionPromptAction) {
    LimitedTextSearchDeviceSupport("limited_text_search_device_support", ActionPromptAction.ViewSupportedDevices),
    EmptySearchResult("empty_search_result", ActionPromptAction.AdjustSearchConditions),
    MissingSearchScope("missing_search_scope", ActionPromptAction.SelectSearchScope);
    companion object {
        /**
         * Returns null for a null input or for any string that does not exactly equal a rawValue;
         * the match is case-sensitive, so "EMPTY_SEARCH_RESULT" gives null.
         */
        fun fromActionType(type: String?): ActionPromptType? {
            if (type == null) return null
            return entries.firstOrNull { it.rawValue == type }
        }
    }
}
