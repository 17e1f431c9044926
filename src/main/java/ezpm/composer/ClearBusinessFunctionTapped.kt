package ezpm.composer

import chat.composer.state.ComposerIntent

/**
 * Composer intent to clear the selected business function (a selection request with a null id).
 */
object ClearBusinessFunctionTapped : ComposerIntent()
