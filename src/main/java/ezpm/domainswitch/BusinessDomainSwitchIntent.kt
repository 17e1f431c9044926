package ezpm.domainswitch

import ezpm.interaction.ViewEffect

/**
 * What the user does on the business-domain switch card (BaseBusinessDomainSwitchViewModel).
 */
sealed class BusinessDomainSwitchIntent : ViewEffect

/** Start the switch; handled only while the status is Pending. */
object StartSwitch : BusinessDomainSwitchIntent()

/** Try a failed switch again; handled only while the status is Failed. */
object RetrySwitch : BusinessDomainSwitchIntent()
