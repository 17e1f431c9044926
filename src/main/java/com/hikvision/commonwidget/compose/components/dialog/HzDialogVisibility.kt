/*
 * Updates two Compose state flags in order, so a shown dialog starts hidden before turning visible
 * and a hidden one stays rendered for 180 ms.
 */
package com.hikvision.commonwidget.compose.components.dialog

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.yield
import kotlinx.coroutines.delay

internal suspend fun updateDialogVisibility(
    visible: Boolean,
    shouldRenderState: MutableState<Boolean>,
    isVisibleState: MutableState<Boolean>
) {
    if (visible) {
        shouldRenderState.value = true
        isVisibleState.value = false
        // 先挂起一次，再切换为可见态，使进场从隐藏态开始。
        yield()
        isVisibleState.value = true
    } else if (shouldRenderState.value) {
        isVisibleState.value = false
        delay(180L)
        shouldRenderState.value = false
    }
}
