package ezpm.imagesearch

import androidx.compose.runtime.Composable

import hik.business.os.aichatviewmodel.entity.ChatSearchResultItemViewState

// Content of one cell of the search result grid; image search is only offered for records that support it.
fun searchResultGridItem(
    selectedIndex: Int?,
    onItemClick: (ChatSearchResultItemViewState) -> Unit,
    onImageSearchClick: (Int, ChatSearchResultItemViewState) -> Unit,
    onItemLongClick: (ChatSearchResultItemViewState) -> Unit,
    onCellAction: () -> Unit,
): @Composable (Int, ChatSearchResultItemViewState) -> Unit = { index, record ->
    SearchResultGridCell(
        item = record,
        selected = record.supportsImageSearch && selectedIndex == index,
        onClick = { onItemClick(record) },
        onImageSearchClick = if (record.supportsImageSearch) {
            { onImageSearchClick(index, record) }
        } else {
            // Records without image search get no image search action and are never shown
            // selected, even when selectedIndex points at them. A null selectedIndex selects
            // nothing.
            null
        },
        onLongClick = { onItemLongClick(record) },
        onCellAction,
    )
}
