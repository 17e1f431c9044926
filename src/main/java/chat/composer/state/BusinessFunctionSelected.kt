/*
 * Composer intent that carries a single business function id string.
 */
package chat.composer.state

data class BusinessFunctionSelected(val businessFunctionId: String) : ComposerIntent()
