package ezpm.imagesearchresult

/**
 * Searches again with the target preview of [targetId] (the card's target selector sends it).
 */
data class ImageSearchAction(val targetId: String) : ImageSearchIntent
