/*
 * Holds a quick-search chip's id and title, with accessory fields that default to kind "none" and
 * null colors and symbol.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationQuickSearchChipOption(
    val id: String,
    val titleText: String,
    val accessoryKind: String = "none",
    val accessoryColorHexArgb: Long? = null,
    val accessorySecondaryColorHexArgb: Long? = null,
    val accessorySymbolName: String? = null
)
