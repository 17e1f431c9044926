package ezpm.composer

import chat.composer.state.ComposerIntent

/**
 * Composer intent sent when back is pressed; ChatComposerViewModel answers with NavigateBack.
 */
object BackPressed : ComposerIntent()
