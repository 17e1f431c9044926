/*
 * Binds the base view model to these state, intent and event types, starting from a default
 * ApplyPinCodeViewState.
 */
package hik.common.os.alarm.hpp.viewmodel.applypincode

import com.base.fundation.vvue.BaseViewModel

abstract class ApplyPinCodeViewModel :
    BaseViewModel<ApplyPinCodeViewState, ApplyPinCodeIntent, ApplyPinCodeEvent>(ApplyPinCodeViewState())
