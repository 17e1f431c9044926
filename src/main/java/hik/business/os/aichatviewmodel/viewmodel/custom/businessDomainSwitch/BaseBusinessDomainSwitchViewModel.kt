package hik.business.os.aichatviewmodel.viewmodel.custom.businessDomainSwitch

import com.base.fundation.vvue.BaseViewModel
import ezpm.domainswitch.BusinessDomainSwitchIntent
import app.base3.BusinessDomainSwitchState
import ezpm.domainswitch.BusinessDomainSwitchUIEffectCommand
import ezpm.domainswitch.RetrySwitch
import ezpm.domainswitch.StartSwitch
import org.koin.core.component.KoinComponent

/**
 * Extensible base ViewModel for business-domain switch.
 *
 * The initial status is [BusinessDomainSwitchStatus.Unavailable].
 *
 * ## UI intent signal
 * - [StartSwitch] is only handled while the status is [BusinessDomainSwitchStatus.Pending].
 * - [RetrySwitch] is only handled while the status is [BusinessDomainSwitchStatus.Failed].
 *
 * When the current state carries both an interaction id and a target domain token,
 * the status moves to [BusinessDomainSwitchStatus.Switching] and a
 * [BusinessDomainSwitchUIEffectCommand] is sent.
 *
 * @param customPayloadJson JSON string payload; not used by the base class.
 */
abstract class BaseBusinessDomainSwitchViewModel(customPayloadJson: String?) :
    BaseViewModel<BusinessDomainSwitchState, BusinessDomainSwitchIntent, BusinessDomainSwitchUIEffectCommand>(
        initialState = BusinessDomainSwitchState(
            status = BusinessDomainSwitchStatus.Unavailable,
            isLoading = false,
        )
    ), KoinComponent {

    // ----------------------------------------------------------------------
    // Event interception
    // ----------------------------------------------------------------------

    final override fun handleIntent(intent: BusinessDomainSwitchIntent) {
        // The state is read once, so the status check and the id and token check below use the
        // same snapshot.
        val currentState = viewState.value
        when (intent) {
            StartSwitch -> {
                // In any other status the intent is dropped: no state change and no event.
                if (currentState.status != BusinessDomainSwitchStatus.Pending) {
                    return
                }
            }

            RetrySwitch -> {
                if (currentState.status != BusinessDomainSwitchStatus.Failed) {
                    return
                }
            }
        }
        val interactionId = currentState.interactionId
        val targetDomainToken = currentState.targetDomainToken
        // If either value is blank, an accepted intent still does nothing. The status stays
        // Pending or Failed, so the same intent can be sent again.
        if (interactionId.isNotBlank() && targetDomainToken.isNotBlank()) {
            // The status becomes Switching before the command is sent, so a repeated StartSwitch
            // or RetrySwitch fails the status check above.
            updateState { it.copy(status = BusinessDomainSwitchStatus.Switching) }
            sendEvent(
                BusinessDomainSwitchUIEffectCommand(
                    interactionId = interactionId,
                    targetDomainToken = targetDomainToken,
                )
            )
        }
    }

    // Failures are ignored.
    final override fun handleFailure(e: Exception, identifier: String) {
    }

    /**
     * Only the loading flag changes; status, interaction id and token are kept.
     */
    final override fun reduceLoading(state: BusinessDomainSwitchState, isLoading: Boolean): BusinessDomainSwitchState =
        state.copy(isLoading = isLoading)
}
