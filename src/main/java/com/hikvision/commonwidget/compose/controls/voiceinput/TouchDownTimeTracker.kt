/*
 * Records the uptime of the latest pointer press, watching the Initial pass without consuming, so
 * other handlers still receive the events.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.changedToDown

@Suppress("UNCHECKED_CAST")
internal suspend fun AwaitPointerEventScope.trackTouchDownTime(touchDownTime: MutableState<Long>) {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        // The time comes from the first change in the event, even when another pointer made the
        // press.
        if (event.changes.any { it.changedToDown() }) {
            touchDownTime.value = event.changes.first().uptimeMillis
        }
    }
}
