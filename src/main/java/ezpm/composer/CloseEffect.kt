package ezpm.composer

import chat.composer.state.ComposerEffect

/**
 * One-off composer effect asking the screen to close (answer to CloseRequested).
 */
object CloseEffect : ComposerEffect()
