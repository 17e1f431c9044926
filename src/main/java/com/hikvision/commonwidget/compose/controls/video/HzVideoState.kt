/*
 * Four states a video control can be in, marked stable for Compose.
 */
package com.hikvision.commonwidget.compose.controls.video

import androidx.compose.runtime.Immutable

@Immutable
enum class HzVideoState {
    Default, Loading, Success, Failure
}
