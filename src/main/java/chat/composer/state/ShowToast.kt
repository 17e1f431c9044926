/*
 * Composer effect, not an intent, carrying the text of one toast.
 */
package chat.composer.state

data class ShowToast(val message: String) : ComposerEffect()
