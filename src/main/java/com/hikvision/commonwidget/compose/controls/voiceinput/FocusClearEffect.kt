/*
 * When the input is waiting, removes focus and hides the soft keyboard through both the Compose
 * controller and the host View.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.SoftwareKeyboardController

@Suppress("UNCHECKED_CAST")
internal suspend fun focusClearEffect(
    isWaiting: Boolean,
    focusManager: FocusManager,
    keyboardController: SoftwareKeyboardController?,
    view: View,
    focused: MutableState<Boolean>
) {
    if (isWaiting) {
        // With force set, focus is cleared even if a focus target has captured it; the focused
        // flag is then lowered to match.
        focusManager.clearFocus(force = true)
        setBooleanValue(focused, false)
        keyboardController?.hide()
        hideKeyboard(view)
    }
}
