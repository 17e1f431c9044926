/*
 * Holds one selectable option of a quick-search tab: id, title, accessory kind and optional
 * accessory colors and symbol. It is a read-only value whose equality and hash cover all six
 * fields.
 */
package ezpm.quicksearch

class QuickSearchOptionViewState(

         val id: String,

         val titleText: String,

         val accessoryKind: String,

         val accessoryColorHexArgb: Long?,

         val accessorySecondaryColorHexArgb: Long?,

         val accessorySymbolName: String?
) {

    /**
     * Compares fields in declaration order and returns at the first mismatch; each nullable field
     * counts as equal only when both sides are null or both hold equal values.
     */
    override
    fun equals(other: Any?): Boolean {

        if (this === other) return true

        if (other !is QuickSearchOptionViewState) return false

        val that: QuickSearchOptionViewState = other

        if (this.id != (that.id)) {
            return false
        }

        if (this.titleText != (that.titleText)) {
            return false
        }

        if (this.accessoryKind != (that.accessoryKind)) {
            return false
        }

        if (this.accessoryColorHexArgb != (that.accessoryColorHexArgb)) {
            return false
        }

        if (this.accessorySecondaryColorHexArgb != (that.accessorySecondaryColorHexArgb)) {
            return false
        }

        if (this.accessorySymbolName != (that.accessorySymbolName)) {
            return false
        }

        return true
    }

    override
    /**
     * Uses the usual multiply-by-31 fold over the fields in the same order as equals, adding 0 for
     * each null field, so equal options always produce equal hashes.
     */
    fun hashCode(): Int {
        var result = id.hashCode()
        result = result * 31 + titleText.hashCode()
        result = result * 31 + accessoryKind.hashCode()
        result = result * 31 + (accessoryColorHexArgb?.hashCode() ?: 0)
        result = result * 31 + (accessorySecondaryColorHexArgb?.hashCode() ?: 0)
        result = result * 31 + (accessorySymbolName?.hashCode() ?: 0)
        return result
    }

    override
    /**
     * Null colors or symbol print as the text null, because StringBuilder.append writes null
     * references that way.
     */
    fun toString(): String = StringBuilder("QuickSearchOptionViewState(id=").append(id).append(", titleText=").append(titleText).append(", accessoryKind=").append(accessoryKind).append(", accessoryColorHexArgb=").append(accessoryColorHexArgb).append(", accessorySecondaryColorHexArgb=").append(accessorySecondaryColorHexArgb).append(", accessorySymbolName=").append(accessorySymbolName).append(")").toString()
}
