package ezpm.imagesearchresult

/**
 * Opens the record of the result item [itemId].
 */
data class ImageSearchRecordAction(val itemId: String) : ImageSearchIntent
