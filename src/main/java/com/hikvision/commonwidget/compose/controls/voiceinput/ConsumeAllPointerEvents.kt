/*
 * Consumes every pointer change in the Initial pass, so later passes and child handlers receive
 * the input already consumed.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass

@Suppress("UNCHECKED_CAST")
internal suspend fun AwaitPointerEventScope.consumeAllPointerEvents() {
    // There is no normal exit; the loop ends only when the enclosing pointer-input coroutine is
    // cancelled.
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Initial)
        event.changes.forEach { it.consume() }
    }
}
