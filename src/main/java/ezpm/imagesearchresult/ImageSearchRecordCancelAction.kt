package ezpm.imagesearchresult

/**
 * Cancels the record request of the result item [itemId].
 */
data class ImageSearchRecordCancelAction(val itemId: String) : ImageSearchIntent
