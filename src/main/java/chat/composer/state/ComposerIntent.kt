package chat.composer.state

import ezpm.interaction.ViewEffect

/**
 * An intent of the chat composer that ChatComposerViewModel.handleIntent handles: the cases here
 * (InitView, TextChanged, AttachmentPicked, ...) and the plain ones of ezpm.composer (BackPressed,
 * SubmitTapped, ...).
 */
abstract class ComposerIntent : ViewEffect
