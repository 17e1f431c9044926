package ezpm.imagesearchresult

/**
 * Ends the image search of the card.
 */
object ImageSearchDoneAction : ImageSearchIntent
