/*
 * Spacing style, M or L, matching the two values of HzSpaceTokenMode.
 */
package com.hikvision.commonwidget.compose.core.theme.style

enum class SpacingTokenStyle {
    M,
    L
}
