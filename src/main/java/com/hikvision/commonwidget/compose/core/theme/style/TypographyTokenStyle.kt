/*
 * Typography style, M or L, matching the two values of HzFontTokenMode.
 */
package com.hikvision.commonwidget.compose.core.theme.style

enum class TypographyTokenStyle {
    M,
    L
}
