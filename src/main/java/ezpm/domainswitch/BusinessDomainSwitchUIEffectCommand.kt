package ezpm.domainswitch

import ezpm.interaction.ViewIntent

/**
 * Event of BaseBusinessDomainSwitchViewModel: asks the chat screen to switch to the business
 * domain that [targetDomainToken] names, for the interaction [interactionId] (ChatEventCollector
 * puts both into the switch payload).
 */
data class BusinessDomainSwitchUIEffectCommand(
    val interactionId: String,
    val targetDomainToken: String,
) : ViewIntent
