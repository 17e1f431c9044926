/*
 * Click callback that reads the shared reference at each click, so later reassignments take
 * effect.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal class VoiceClickAction(val startSpeechRecognition: Ref.ObjectRef<() -> Unit>) :
    () -> kotlin.Unit {
    override fun invoke() {
        return startSpeechRecognition.element.invoke()
    }
}
