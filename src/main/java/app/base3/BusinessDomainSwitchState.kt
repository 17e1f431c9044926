package app.base3

import ezpm.interaction.ViewState
import hik.business.os.aichatviewmodel.viewmodel.custom.businessDomainSwitch.BusinessDomainSwitchStatus

/**
 * View state of the business-domain switch card (BaseBusinessDomainSwitchViewModel): the flow's
 * [status], whether it is loading, and the interaction id and target domain token that a switch
 * command carries (empty until known).
 */
data class BusinessDomainSwitchState(
    val status: BusinessDomainSwitchStatus,
    val isLoading: Boolean,
    val interactionId: String = "",
    val targetDomainToken: String = "",
) : ViewState
