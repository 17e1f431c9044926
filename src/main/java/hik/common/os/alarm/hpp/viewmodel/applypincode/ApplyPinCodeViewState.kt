/*
 * Immutable state for the apply PIN code page; its defaults describe an idle page with reset
 * enabled, zero countdown seconds and no error.
 */
package hik.common.os.alarm.hpp.viewmodel.applypincode

import ezpm.interaction.ViewState

data class ApplyPinCodeViewState(
    val isLoading: Boolean = false,
    val showPageError: Boolean = false,
    val showPageEmpty: Boolean = false,
    val pinCode: String = "",
    val isResetEnabled: Boolean = true,
    val resetSeconds: Int = 0,
    val errorMessage: String? = null,
) : ViewState
