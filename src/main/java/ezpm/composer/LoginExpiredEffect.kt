package ezpm.composer

import chat.composer.state.ComposerEffect

/**
 * One-off composer effect sent when a submit failed because the login expired.
 */
object LoginExpiredEffect : ComposerEffect()
