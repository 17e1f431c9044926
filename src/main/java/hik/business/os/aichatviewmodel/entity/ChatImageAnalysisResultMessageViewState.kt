/*
 * View state for an image analysis result message; both picture URLs may be null.
 */
package hik.business.os.aichatviewmodel.entity

data class ChatImageAnalysisResultMessageViewState(
    val title: String,
    val sourceImageName: String,
    val localPicUrl: String? = null,
    val cloudPicUrl: String? = null,
    val targets: List<ChatSearchTargetViewState> = emptyList(),
    val hasMore: Boolean = false,
    val expanded: Boolean = false
) : ChatCustomMessageViewState {
    /**
     * Declared in the body, so copy, equals and hashCode ignore it.
     */
    override val type: String = "assistant_image_analysis_result_message"
}
