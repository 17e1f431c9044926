package com.hikvision.commonwidget.compose.controls.voiceinput

import app.coroutine.k0
import app.coroutine.t0

@Suppress("UNCHECKED_CAST")
internal suspend fun launchSendAction(sendAction: (String) -> Unit, sendValue: String) {
    // Any failure from the launch is swallowed and the result is discarded.
    runCatching {
        k0.q(t0.a) {
            sendActionInvoke(sendAction, sendValue)
        }
    }
}
