/*
 * Runs the send action on the Default dispatcher and discards any exception it throws, returning
 * once the action finishes.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("UNCHECKED_CAST")
internal suspend fun launchSendAction(sendAction: (String) -> Unit, sendValue: String) {
    runCatching {
        withContext(Dispatchers.Default) {
            sendActionInvoke(sendAction, sendValue)
        }
    }
}
