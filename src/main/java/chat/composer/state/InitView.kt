/*
 * Composer intent carrying a ChatComposerSnapshot as its initialization parameters.
 */
package chat.composer.state

data class InitView(val params: ChatComposerSnapshot) : ComposerIntent()
