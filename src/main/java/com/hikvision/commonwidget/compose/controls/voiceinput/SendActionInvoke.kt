/*
 * Calls the send action with the given value; launchSendAction runs it on the Default dispatcher.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

@Suppress("UNCHECKED_CAST")
internal suspend fun sendActionInvoke(sendAction: (String) -> Unit, sendValue: String) {
    sendAction(sendValue)
}
