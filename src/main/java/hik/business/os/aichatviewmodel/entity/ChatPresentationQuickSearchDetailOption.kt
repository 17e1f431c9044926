/*
 * Immutable id and title pair for one quick-search detail option; neither field has a default.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatPresentationQuickSearchDetailOption(
    val id: String,
    val titleText: String
)
