/*
 * Two-way light or dark choice for colour resolution, with lowercase constant names.
 */
package com.hikvision.commonwidget.compose.core.theme

enum class ColorResolutionMode {
    light, dark
}
