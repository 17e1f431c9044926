/*
 * User actions: fetch the PIN code, or reset it and start the countdown.
 */
package hik.common.os.alarm.hpp.viewmodel.applypincode

import ezpm.interaction.ViewEffect

sealed interface ApplyPinCodeIntent : ViewEffect {

    object GetPinCode : ApplyPinCodeIntent

    object ResetPinCode : ApplyPinCodeIntent
}
