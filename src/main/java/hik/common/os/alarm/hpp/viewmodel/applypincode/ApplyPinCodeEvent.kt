/*
 * One-off messages to the view; ErrorToast carries the failure message text.
 */
package hik.common.os.alarm.hpp.viewmodel.applypincode

import ezpm.interaction.ViewIntent

sealed interface ApplyPinCodeEvent : ViewIntent {

    data class ErrorToast(val message: String) : ApplyPinCodeEvent
}
