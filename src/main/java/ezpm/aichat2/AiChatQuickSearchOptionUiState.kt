/*
 * Holds one quick-search option as six immutable fields and gives it value semantics. equals
 * compares all six in order and returns false at the first difference. hashCode mixes the same six
 * fields, so options that are equal by value hash alike and can be used as set members or map
 * keys. A null in any of the three accessory fields counts as a value of its own in both methods.
 */
package ezpm.aichat2

class AiChatQuickSearchOptionUiState(
    val id: String,
    val titleText: String,
    val accessoryKind: String,
    val accessoryColorHexArgb: Long?,
    val accessorySecondaryColorHexArgb: Long?,
    val accessorySymbolName: String?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AiChatQuickSearchOptionUiState) {
            return false
        }
        val other2 = other as AiChatQuickSearchOptionUiState
        if (this.id != other2.id) {
            return false
        }
        if (this.titleText != other2.titleText) {
            return false
        }
        if (this.accessoryKind != other2.accessoryKind) {
            return false
        }
        if (this.accessoryColorHexArgb != other2.accessoryColorHexArgb) {
            return false
        }
        if (this.accessorySecondaryColorHexArgb != other2.accessorySecondaryColorHexArgb) {
            return false
        }
        return if (this.accessorySymbolName != other2.accessorySymbolName) false else true
    }

    override fun hashCode(): Int {
        val hashCode = (this.id.hashCode() * 31 + this.titleText.hashCode()) * 31 + this.accessoryKind.hashCode()
        val l = this.accessoryColorHexArgb
        var hashCode3 = 0
        // A null accessory field adds 0 before the next multiply by 31. For example, with both
        // colors null this step reduces to hashCode * 31 * 31 * 31, and the symbol name's hash, or
        // 0, is added after it.
        val hashCode4 = ((hashCode * 31 + (if (l == null) 0 else l.hashCode())) * 31 + (if (this.accessorySecondaryColorHexArgb == null) 0 else this.accessorySecondaryColorHexArgb.hashCode())) * 31
        val str = this.accessorySymbolName
        if (str != null) {
            hashCode3 = str.hashCode()
        }
        return hashCode4 + hashCode3
    }

    override fun toString(): String {
        return "AiChatQuickSearchOptionUiState(" + "id=" + this.id + ", " + "titleText=" + this.titleText + ", " + "accessoryKind=" + this.accessoryKind + ", " + "accessoryColorHexArgb=" + this.accessoryColorHexArgb + ", " + "accessorySecondaryColorHexArgb=" + this.accessorySecondaryColorHexArgb + ", " + "accessorySymbolName=" + this.accessorySymbolName + ")"
    }
}
