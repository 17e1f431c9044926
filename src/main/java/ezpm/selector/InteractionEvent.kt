package ezpm.selector

import ezpm.interaction.ViewIntent

/**
 * The resource selector's one-off events to its screen: [OpenSelector] or [RetrySubmit]; no other
 * kind exists.
 */
sealed class InteractionEvent : ViewIntent
