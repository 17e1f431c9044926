/*
 * Effect result that detaches the recognizer, session and theme from the optional callback holder
 * on disposal, then destroys the speech assist.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.DisposableEffectResult
import app.voiceinput.VoiceInputHolder
import hik.common.os.speechrecognition.SpeechRecognitionAssist

@Suppress("UNCHECKED_CAST")
class SpeechAssistDisposable(
    val speechCallbacks: VoiceInputHolder?, val speechAssist: SpeechRecognitionAssist
) : DisposableEffectResult {
    override fun dispose() {
        speechCallbacks?.recognizer = null
        speechCallbacks?.session = null
        speechCallbacks?.theme = null
        // The assist is destroyed even when the holder is null.
        speechAssist.onDestroy()
    }
}
