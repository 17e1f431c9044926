/*
 * Holds the display data for one search result entry as an immutable value.
 */
package hik.business.os.aichatviewmodel.entity

/**
 * Only id, timeText and cameraName lack defaults, so callers must always supply them.
 */
data class ChatSearchResultItemViewState(
    val id: String,
    val imageReference: ChatSearchImageReferenceViewState = ChatSearchImageReferenceViewState(),
    val timeText: String,
    val cameraName: String,
    val similarity: Float? = null,
    val targetType: String = "unknown",
    val encrypt: Int = 0,
    val supportsImageSearch: Boolean = true,
    val hasThumbnailImage: Boolean = true,
    val rawRect: Rect? = null,
)
