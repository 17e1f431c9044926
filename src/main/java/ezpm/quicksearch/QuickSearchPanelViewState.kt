/*
 * Holds the whole quick-search panel state as a data class. Reducers such as PanelConfigApplier
 * and SearchStateApplier produce new states through copy(), and each replaces only the fields it
 * owns. Equality, hash and text output are written out by hand.
 */
package ezpm.quicksearch

import ezpm.interaction.ViewState

data class QuickSearchPanelViewState(

    val summaryText: String,

    val defaultTabId: String,

    val actionTitleText: String,

    val summaryPlaceholderText: String,

    val tabs: List<QuickSearchTabViewState>,

    val isLoading: Boolean,

    val isVisible: Boolean
): ViewState {

    /**
     * Checks isLoading first, then the remaining fields; tabs compare as lists, so every
     * QuickSearchTabViewState must be equal in the same order.
     */
    override
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is QuickSearchPanelViewState) return false

        val that: QuickSearchPanelViewState = other

        if (this.isLoading != (that.isLoading)) {
            return false
        }

        if (this.summaryText != (that.summaryText)) {
            return false
        }

        if (this.isVisible != (that.isVisible)) {
            return false
        }

        if (this.defaultTabId != (that.defaultTabId)) {
            return false
        }

        if (this.actionTitleText != (that.actionTitleText)) {
            return false
        }

        if (this.summaryPlaceholderText != (that.summaryPlaceholderText)) {
            return false
        }

        if (this.tabs != (that.tabs)) {
            return false
        }

        return true
    }

    // showPageEmpty 与 showPageError 恒为 false，也计入哈希
    override fun hashCode(): Int {
        // The hash order differs from the field order: isLoading, then two constant terms, then
        // the rest. The constants are identical in every instance, so states that pass equals
        // still hash equally.
        var result = isLoading.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + summaryText.hashCode()
        result = result * 31 + isVisible.hashCode()
        result = result * 31 + defaultTabId.hashCode()
        result = result * 31 + actionTitleText.hashCode()
        result = result * 31 + summaryPlaceholderText.hashCode()
        result = result * 31 + tabs.hashCode()
        return result
    }

    override
    /**
     * The output includes showPageEmpty and showPageError as fixed text, although this class has
     * no properties with those names.
     */
    fun toString(): String = StringBuilder("QuickSearchPanelViewState(isLoading=").append(isLoading).append(", showPageEmpty=false, showPageError=false, summaryText=").append(summaryText).append(", isVisible=").append(isVisible).append(", defaultTabId=").append(defaultTabId).append(", actionTitleText=").append(actionTitleText).append(", summaryPlaceholderText=").append(summaryPlaceholderText).append(", tabs=").append(tabs).append(")").toString()
}
