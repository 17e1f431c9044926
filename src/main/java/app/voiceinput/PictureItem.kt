package app.voiceinput

/**
 * A picture attached to the chat input, as its chip shows it: the upload key the composer state
 * reports progress under, what the thumbnail shows, the upload progress (0 to 100 while
 * uploading, above 100 once uploaded), and the chip's remove and retry actions.
 */
data class PictureItem(
    val key: String,
    val source: Any?,
    val uploadProgress: Float,
    val onDeleteClick: (() -> Unit)?,
    val onRetryClick: (() -> Unit)?,
)
