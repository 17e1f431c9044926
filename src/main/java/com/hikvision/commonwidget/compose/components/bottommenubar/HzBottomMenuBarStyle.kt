/*
 * Declares two bottom menu bar styles, Basic and OperationHotArea, without Compose annotations.
 */
package com.hikvision.commonwidget.compose.components.bottommenubar

enum class HzBottomMenuBarStyle {
    Basic,
    OperationHotArea
}
