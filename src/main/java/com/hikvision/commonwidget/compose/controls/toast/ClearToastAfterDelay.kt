package com.hikvision.commonwidget.compose.controls.toast

import app.toast.ToastManager
import app.toast.ToastRequest
import kotlinx.coroutines.delay

/**
 * 等待吐司显示时长后，若当前显示的仍是该吐司，则将其清除。
 */
internal suspend fun clearToastAfterDelay(
    payload: ToastRequest,
    center: ToastManager
) {
    // If the calling coroutine is cancelled during this delay, the toast is never cleared here.
    delay(payload.durationMillis ?: 0L)
    val current = center.request.value
    // A newer toast shown during the delay has another id and stays visible.
    if (current != null && current.id == payload.id) {
        center.request.value = null
    }
}
