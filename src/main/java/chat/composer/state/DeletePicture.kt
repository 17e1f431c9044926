/*
 * Composer intent carrying a picture key together with its URL string.
 */
package chat.composer.state

data class DeletePicture(val pictureKey: String, val url:String) : ComposerIntent()
