/*
 * Four states a voice-input control can report, marked stable for Compose recomposition.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.Immutable

@Immutable
enum class HzVoiceInputState {
    Idle, Listening, Waiting, Thinking
}
