/*
 * Describes one tab of the quick-search panel: its id, title, icon key and content kind, four
 * option lists (detail, attribute, monitor point and date), optional section titles and optional
 * placeholder texts. Equality and hash cover all thirteen fields. The option lists compare element
 * by element through QuickSearchOptionViewState.equals, so two tabs built separately from the same
 * data are equal.
 */
package ezpm.quicksearch

/**
 * The option lists are mutable ArrayLists stored by reference. Mutating one after this tab is
 * placed in a QuickSearchPanelViewState changes that panel state's equality and hash as well.
 */
class QuickSearchTabViewState(
    val id: String,

    val titleText: String,

    val iconKey: String,

    val contentKind: String,

    val detailOptions: ArrayList<QuickSearchOptionViewState>,

    val attributeOptions: ArrayList<QuickSearchOptionViewState>,

    val monitorPointSectionTitleText: String?,

    val monitorPointOptions: ArrayList<QuickSearchOptionViewState>,

    val dateSectionTitleText: String?,

    val dateOptions: ArrayList<QuickSearchOptionViewState>,

    val placeholderTitleText: String?,

    val placeholderMessageText: String?,

    val placeholderEmptyStateText: String?,
) {

    override
    /**
     * Compares the four required strings first, then the lists and nullable texts in declaration
     * order, and stops at the first difference. Lists count as equal only with the same options in
     * the same order.
     */
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is QuickSearchTabViewState) return false

        val that: QuickSearchTabViewState = other

        if (this.id != (that.id)) {
            return false
        }

        if (this.titleText != (that.titleText)) {
            return false
        }

        if (this.iconKey != (that.iconKey)) {
            return false
        }

        if (this.contentKind != (that.contentKind)) {
            return false
        }

        if (this.detailOptions != (that.detailOptions)) {
            return false
        }

        if (this.attributeOptions != (that.attributeOptions)) {
            return false
        }

        if (this.monitorPointSectionTitleText != (that.monitorPointSectionTitleText)) {
            return false
        }

        if (this.monitorPointOptions != (that.monitorPointOptions)) {
            return false
        }

        if (this.dateSectionTitleText != (that.dateSectionTitleText)) {
            return false
        }

        if (this.dateOptions != (that.dateOptions)) {
            return false
        }

        if (this.placeholderTitleText != (that.placeholderTitleText)) {
            return false
        }

        if (this.placeholderMessageText != (that.placeholderMessageText)) {
            return false
        }

        if (this.placeholderEmptyStateText != (that.placeholderEmptyStateText)) {
            return false
        }

        return true
    }

    /**
     * Folds the fields with multiplier 31 in the same order as equals, adding 0 for each null
     * text. List hashes are built from each option's hashCode, so tabs that are equal always hash
     * equally.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + titleText.hashCode()
        result = result * 31 + iconKey.hashCode()
        result = result * 31 + contentKind.hashCode()
        result = result * 31 + detailOptions.hashCode()
        result = result * 31 + attributeOptions.hashCode()
        result = result * 31 + (monitorPointSectionTitleText?.hashCode() ?: 0)
        result = result * 31 + monitorPointOptions.hashCode()
        result = result * 31 + (dateSectionTitleText?.hashCode() ?: 0)
        result = result * 31 + dateOptions.hashCode()
        result = result * 31 + (placeholderTitleText?.hashCode() ?: 0)
        result = result * 31 + (placeholderMessageText?.hashCode() ?: 0)
        result = result * 31 + (placeholderEmptyStateText?.hashCode() ?: 0)
        return result
    }

    override
    /**
     * Option lists print through ArrayList's own toString as bracketed, comma-separated option
     * texts, and null texts print as null.
     */
    fun toString(): String = StringBuilder("QuickSearchTabViewState(id=").append(id).append(", titleText=").append(titleText).append(", iconKey=").append(iconKey).append(", contentKind=").append(contentKind).append(", detailOptions=").append(detailOptions).append(", attributeOptions=").append(attributeOptions).append(", monitorPointSectionTitleText=").append(monitorPointSectionTitleText).append(", monitorPointOptions=").append(monitorPointOptions).append(", dateSectionTitleText=").append(dateSectionTitleText).append(", dateOptions=").append(dateOptions).append(", placeholderTitleText=").append(placeholderTitleText).append(", placeholderMessageText=").append(placeholderMessageText).append(", placeholderEmptyStateText=").append(placeholderEmptyStateText).append(")").toString()
}
