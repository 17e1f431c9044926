/*
 * Clears the local stop override once a send is in progress; if either flag is false, nothing
 * changes.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState

@Suppress("UNCHECKED_CAST")
internal suspend fun resetStopOverride(
    sendInProgress: MutableState<Boolean>,
    localStopOverride: MutableState<Boolean>
) {
    if (sendInProgress.value && localStopOverride.value) {
        localStopOverride.value = false
    }
}
