/*
 * Click callback that invokes whatever function the shared reference holds at the moment of the
 * click.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import kotlin.jvm.internal.Ref

@Suppress("UNCHECKED_CAST")
internal class VoiceClickActionReference(val startSpeechRecognition: Ref.ObjectRef<() -> Unit>) :
    () -> kotlin.Unit {
    override fun invoke() {
        return startSpeechRecognition.element.invoke()
    }
}
