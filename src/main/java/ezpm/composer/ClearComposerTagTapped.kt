package ezpm.composer

import chat.composer.state.ComposerIntent

/**
 * Composer intent to clear the composer tag.
 */
object ClearComposerTagTapped : ComposerIntent()
