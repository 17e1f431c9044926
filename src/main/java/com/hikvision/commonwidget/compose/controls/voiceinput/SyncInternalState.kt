/*
 * Mirrors the supplied state into internalState, falling back to Idle when it is null, and clears
 * the local stop override outside Thinking and Waiting.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal suspend fun syncInternalState(
    state: HzVoiceInputState?,
    internalState: MutableState<HzVoiceInputState>,
    localStopOverride: MutableState<Boolean>
) {
    if (state != null) {
        // Writes happen only on change, so an equal value triggers no state write.
        if (internalState.value != state) {
            internalState.value = state
        }
    } else {
        if (internalState.value != HzVoiceInputState.Idle) {
            internalState.value = HzVoiceInputState.Idle
        }
    }
    // A null state matches neither, so it also clears the override.
    if (state != HzVoiceInputState.Thinking && state != HzVoiceInputState.Waiting) {
        localStopOverride.value = false
    }
}
