/*
 * Holds the immutable state of the search overlay: loading and auto-show flags, the active group,
 * collapse state, history and favourite entries, three title texts and an optional config. The
 * class writes its own copy, equals, hashCode and toString in data-class style. Each change
 * produces a new instance through copy rather than by mutation. toString and hashCode also include
 * two fields, showPageEmpty and showPageError, that are fixed at false and are not properties.
 */
package app.search

import ezpm.interaction.ViewState

class SearchOverlayViewState(
    val isLoading: Boolean,
    val isAutoShowOnFocus: Boolean,
    val activeGroup: String,
    val isCollapsed: Boolean,
    val historyItems: List<SearchOverlayItemViewState?>,
    val favoriteItems: List<SearchOverlayItemViewState?>,
    val showsSearchHistoryOverlay: Boolean,
    val historySectionTitleText: String,
    val favoritesSectionTitleText: String,
    val clearActionTitleText: String,
    // The overlay's config that SearchOverlayViewModel copies in from each InitView; null until then.
    val config: Any? = null
) : ViewState {

    /**
     * Each argument defaults to the current value, so copy(isLoading = true) changes only that
     * flag; the lists and config are passed on by reference, not copied.
     */
    fun copy(
        isLoading: Boolean = this.isLoading,
        isAutoShowOnFocus: Boolean = this.isAutoShowOnFocus,
        activeGroup: String = this.activeGroup,
        isCollapsed: Boolean = this.isCollapsed,
        historyItems: List<SearchOverlayItemViewState?> = this.historyItems,
        favoriteItems: List<SearchOverlayItemViewState?> = this.favoriteItems,
        showsSearchHistoryOverlay: Boolean = this.showsSearchHistoryOverlay,
        historySectionTitleText: String = this.historySectionTitleText,
        favoritesSectionTitleText: String = this.favoritesSectionTitleText,
        clearActionTitleText: String = this.clearActionTitleText,
        config: Any? = this.config
    ): SearchOverlayViewState {
        return SearchOverlayViewState(
            isLoading,
            isAutoShowOnFocus,
            activeGroup,
            isCollapsed,
            historyItems,
            favoriteItems,
            showsSearchHistoryOverlay,
            historySectionTitleText,
            favoritesSectionTitleText,
            clearActionTitleText,
            config
        )
    }

    /**
     * Compares field by field: lists compare element-wise, so entries compare by id and text, and
     * a null config equals only a null config.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SearchOverlayViewState) return false
        if (this.isLoading != other.isLoading) return false
        if (this.isAutoShowOnFocus != other.isAutoShowOnFocus) return false
        if (this.activeGroup != other.activeGroup) return false
        if (this.isCollapsed != other.isCollapsed) return false
        if (this.historyItems != other.historyItems) return false
        if (this.favoriteItems != other.favoriteItems) return false
        if (this.showsSearchHistoryOverlay != other.showsSearchHistoryOverlay) return false
        if (this.historySectionTitleText != other.historySectionTitleText) return false
        if (this.favoritesSectionTitleText != other.favoritesSectionTitleText) return false
        if (this.clearActionTitleText != other.clearActionTitleText) return false
        return this.config == other.config
    }

    /**
     * Seeds with isLoading and then multiplies by 31 before each further field, so the order of
     * fields matters. The two constant false terms add the same amount to every instance, which
     * keeps the hash consistent with equals.
     */
    override fun hashCode(): Int {
        var result = this.isLoading.hashCode()
        // showPageEmpty and showPageError are always false
        result = result * 31 + false.hashCode()
        result = result * 31 + false.hashCode()
        result = result * 31 + this.isAutoShowOnFocus.hashCode()
        result = result * 31 + this.activeGroup.hashCode()
        result = result * 31 + this.isCollapsed.hashCode()
        result = result * 31 + this.historyItems.hashCode()
        result = result * 31 + this.favoriteItems.hashCode()
        result = result * 31 + this.showsSearchHistoryOverlay.hashCode()
        result = result * 31 + this.historySectionTitleText.hashCode()
        result = result * 31 + this.favoritesSectionTitleText.hashCode()
        result = result * 31 + this.clearActionTitleText.hashCode()
        // A null config hashes to 0 through Any?.hashCode().
        result = result * 31 + this.config.hashCode()
        return result
    }

    /**
     * Produces data-class-style text with the constant showPageEmpty and showPageError segments
     * placed after isLoading. Nested entries print through their own data-class toString, and null
     * entries print as null.
     */
    override fun toString(): String {
        val sb = StringBuilder("SearchOverlayViewState(isLoading=")
        sb.append(this.isLoading)
        sb.append(", showPageEmpty=false, showPageError=false, isAutoShowOnFocus=")
        sb.append(this.isAutoShowOnFocus)
        sb.append(", activeGroup=")
        sb.append(this.activeGroup)
        sb.append(", isCollapsed=")
        sb.append(this.isCollapsed)
        sb.append(", historyItems=")
        sb.append(this.historyItems)
        sb.append(", favoriteItems=")
        sb.append(this.favoriteItems)
        sb.append(", showsSearchHistoryOverlay=")
        sb.append(this.showsSearchHistoryOverlay)
        sb.append(", historySectionTitleText=")
        sb.append(this.historySectionTitleText)
        sb.append(", favoritesSectionTitleText=")
        sb.append(this.favoritesSectionTitleText)
        sb.append(", clearActionTitleText=")
        sb.append(this.clearActionTitleText)
        sb.append(", config=")
        sb.append(this.config)
        sb.append(')')
        return sb.toString()
    }
}
