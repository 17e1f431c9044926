/*
 * Private four-value picture state enum, visible only within this file.
 */
package com.hikvision.commonwidget.compose.controls.picture

private enum class HzPictureState {
    Default,
    Loading,
    Success,
    Failure
}
