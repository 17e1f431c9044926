/*
 * Composer intent carrying one text string, compared by value as a data class.
 */
package chat.composer.state

data class TextChanged(val text: String) : ComposerIntent()
