package ezpm.searchresult

/**
 * The image-search card's "view all" action: ImageSearchResultRenderer's ViewAllButton hands one to
 * BaseImageSearchResultViewModel.onShowAll. It carries nothing; written from that call site.
 */
class ShowAllAction
