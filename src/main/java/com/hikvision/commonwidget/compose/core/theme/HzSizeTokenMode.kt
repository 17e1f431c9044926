/*
 * Size token scale, M or L; every HzProductLine profile picks M.
 */
package com.hikvision.commonwidget.compose.core.theme

enum class HzSizeTokenMode {
    M,
    L
}
