/*
 * Calls the send action with the given value; finishSend runs it on the Default dispatcher.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

@Suppress("UNCHECKED_CAST")
internal suspend fun sendActionInvokeAlt(sendAction: (String) -> Unit, sendValue: String) {
    sendAction(sendValue)
}
