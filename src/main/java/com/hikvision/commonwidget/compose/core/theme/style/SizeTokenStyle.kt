/*
 * Size style with S and M, unlike HzSizeTokenMode's M and L.
 */
package com.hikvision.commonwidget.compose.core.theme.style

enum class SizeTokenStyle {
    S,
    M
}
