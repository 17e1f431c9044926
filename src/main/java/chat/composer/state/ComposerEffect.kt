package chat.composer.state

import ezpm.interaction.ViewIntent

/**
 * A one-off effect that ChatComposerViewModel sends to its screen: ShowToast here and the plain
 * ones of ezpm.composer (NavigateBack, CloseEffect, LoginExpiredEffect).
 */
abstract class ComposerEffect : ViewIntent
