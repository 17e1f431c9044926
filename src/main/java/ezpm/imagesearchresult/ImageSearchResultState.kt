package ezpm.imagesearchresult

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState
import hik.business.os.aichatviewmodel.entity.ChatSearchTargetPreviewViewState

/**
 * View state of the image-search result card. The fields follow the order of
 * ChatImageSearchResultMessageViewState (title, query, source image, items, more, target previews,
 * selected target, expanded), then the loading and page flags that the other search cards carry.
 */
data class ImageSearchResultState(
    val title: String,
    val query: String?,
    val sourceImageName: String?,
    val items: List<ChatSearchResultItemViewState>,
    // The list holds more than the collapsed card shows.
    val canExpand: Boolean,
    val targets: List<ChatSearchTargetPreviewViewState>,
    val selectedTarget: String?,
    // The card shows every item.
    val showAll: Boolean,
    val isLoading: Boolean,
    val showPageError: Boolean,
    val showPageEmpty: Boolean
) : ViewState
