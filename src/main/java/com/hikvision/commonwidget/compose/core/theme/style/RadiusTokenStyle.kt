/*
 * Radius style choices carrying the same four names as HzRadiusTokenMode.
 */
package com.hikvision.commonwidget.compose.core.theme.style

enum class RadiusTokenStyle {
    Default,
    Large,
    Round,
    Square
}
