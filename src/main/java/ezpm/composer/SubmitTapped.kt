package ezpm.composer

import chat.composer.state.ComposerIntent

/**
 * Composer intent to submit the current draft text (no pictures).
 */
object SubmitTapped : ComposerIntent()
