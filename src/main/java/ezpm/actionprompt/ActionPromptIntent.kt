package ezpm.actionprompt

import ezpm.interaction.ViewEffect

/**
 * User actions on an action prompt message.
 */
sealed interface ActionPromptIntent : ViewEffect {

    /** A click on the prompt's action link. */
    data object OnActionClick : ActionPromptIntent
}
