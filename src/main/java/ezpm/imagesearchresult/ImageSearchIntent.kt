package ezpm.imagesearchresult

import ezpm.interaction.ViewEffect

/**
 * Intents of the image-search result card; BaseImageSearchResultViewModel.handleIntent takes them.
 */
sealed interface ImageSearchIntent : ViewEffect
