package ezpm.search

/**
 * The AI chat search overlay's data source: the clear actions of its history and favourites
 * sections (ClearSearchHistoryUseCase, ClearFavoriteSearchItemsUseCase).
 */
interface SearchOverlayProvider {

    fun clearSearchHistory()

    fun clearFavoriteSearchItems()
}
