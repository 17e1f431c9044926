package ezpm.search

import androidx.compose.runtime.Composable
import ezpm.imagesearch.SearchResultGrid
import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState

/**
 * The text-search result grid (TextSearchResultRenderer): the shared search-card grid of
 * SearchCardCommon under the names that renderer passes. [mPageIndex] is the cell whose overlay
 * shows (null: none); a long press on a cell hands [onPage] that cell's index and the current one;
 * [onClose] takes the overlay's click and [onExpand] its close.
 */
@Composable
fun searchResultGrid(
    items: List<ChatSearchResultItemViewState>,
    mPageIndex: Int?,
    onSelect: (ChatSearchResultItemViewState) -> Unit,
    onPage: (Int, Int?) -> Unit,
    onClose: (ChatSearchResultItemViewState) -> Unit,
    onExpand: () -> Unit,
) {
    SearchResultGrid(
        records = items,
        activeOverlayIndex = mPageIndex,
        onRecordClick = onSelect,
        onRecordLongClick = { _, index -> onPage(index, mPageIndex) },
        onOverlayClick = onClose,
        onOverlayClose = onExpand,
    )
}
