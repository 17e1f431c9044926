/*
 * Reacts to the external value. An empty value resets the cleared-by-send flag and both voice
 * values; a non-empty one only lowers a cleared-by-send flag that is still set.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal suspend fun resetVoiceFieldOnEmpty(
    value: String,
    localClearedBySend: MutableState<Boolean>,
    voiceRecognizedValue: MutableState<String?>,
    voiceInitialValue: MutableState<String>
) {
    when {
        value.isEmpty() -> {
            setFlagValue(localClearedBySend, false)
            voiceRecognizedValue.value = null
            voiceInitialValue.value = ""
        }

        localClearedBySend.value -> setFlagValue(localClearedBySend, false)
    }
}
