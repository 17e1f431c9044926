/*
 * Scrolls the requester's target into view, but only while the focused flag reads true and the IME
 * bottom inset is positive.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal suspend fun bringIntoViewEffect(
    imeBottom: Int,
    requester: BringIntoViewRequester,
    focused: MutableState<Boolean>
) {
    if (getBooleanValue(focused) && imeBottom > 0) {
        requester.bringIntoView()
    }
}
