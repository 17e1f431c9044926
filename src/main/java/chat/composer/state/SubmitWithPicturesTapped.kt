/*
 * Composer intent carrying the submitted text plus a list of picture URLs.
 */
package chat.composer.state

data class SubmitWithPicturesTapped(val text: String, val pictureUrls: List<String>): ComposerIntent()
