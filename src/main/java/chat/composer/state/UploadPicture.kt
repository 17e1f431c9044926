/*
 * Composer intent with a picture key and URL, shaped like DeletePicture.
 */
package chat.composer.state

data class UploadPicture(val pictureKey: String, val url:String) : ComposerIntent()
