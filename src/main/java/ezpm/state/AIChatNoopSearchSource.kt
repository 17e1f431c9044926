package ezpm.state

import ezpm.search.SearchOverlayProvider

/**
 * The search overlay source of the AI chat demo: the overlay is built from the demo state, so there
 * is no stored history or favourite list for the clear actions to remove.
 */
class AIChatNoopSearchSource : SearchOverlayProvider {

    override fun clearSearchHistory() {
    }

    override fun clearFavoriteSearchItems() {
    }
}
