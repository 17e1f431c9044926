package ezpm.composer

import chat.composer.state.ComposerEffect

/**
 * One-off composer effect asking the screen to go back (answer to BackPressed).
 */
object NavigateBack : ComposerEffect()
