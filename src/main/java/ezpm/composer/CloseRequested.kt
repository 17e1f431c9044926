package ezpm.composer

import chat.composer.state.ComposerIntent

/**
 * Composer intent to close; ChatComposerViewModel answers with CloseEffect.
 */
object CloseRequested : ComposerIntent()
