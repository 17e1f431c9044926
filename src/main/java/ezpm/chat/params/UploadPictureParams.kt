/*
 * Pairs a picture key and URL with an isDelete flag.
 */
package ezpm.chat.params

public data class UploadPictureParams(
    val pictureKey: String,
    val url: String,
    val isDelete: Boolean
)
