package ezpm.aichat2

/**
 * Value type compared on all seven fields, including the Boolean flag.
 */
class AiChatBusinessFunctionUiState(
    val id: String,
    val titleText: String,
    val iconAssetName: String,
    val focusedPlaceholderText: String,
    val isChangeVoiceInputAppearanceWhenClick: Boolean,
    // The function's options and the default one, whose value AiChatPage's input bar shows.
    val selectOptions: List<AiChatBusinessFunctionOptionUiState> = emptyList(),
    val defaultOptionId: String? = null,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AiChatBusinessFunctionUiState) {
            return false
        }
        val other2 = other as AiChatBusinessFunctionUiState
        if (this.id != other2.id) {
            return false
        }
        if (this.titleText != other2.titleText) {
            return false
        }
        if (this.iconAssetName != other2.iconAssetName) {
            return false
        }
        // Equality checks the flag and the options, so two functions differing only in
        // isChangeVoiceInputAppearanceWhenClick are not equal.
        return if (this.focusedPlaceholderText != other2.focusedPlaceholderText) false else this.isChangeVoiceInputAppearanceWhenClick == other2.isChangeVoiceInputAppearanceWhenClick && this.selectOptions == other2.selectOptions && this.defaultOptionId == other2.defaultOptionId
    }

    /**
     * The first five fields of equals, combined with a 31 multiplier; none is nullable, so no null guard
     * is needed.
     */
    override fun hashCode(): Int {
        return ((((this.id.hashCode() * 31 + this.titleText.hashCode()) * 31 + this.iconAssetName.hashCode()) * 31 + this.focusedPlaceholderText.hashCode()) * 31 + this.isChangeVoiceInputAppearanceWhenClick.hashCode())
    }

    override fun toString(): String {
        return "AiChatBusinessFunctionUiState(" + "id=" + this.id + ", " + "titleText=" + this.titleText + ", " + "iconAssetName=" + this.iconAssetName + ", " + "focusedPlaceholderText=" + this.focusedPlaceholderText + ", " + "isChangeVoiceInputAppearanceWhenClick=" + this.isChangeVoiceInputAppearanceWhenClick + ")"
    }
}
