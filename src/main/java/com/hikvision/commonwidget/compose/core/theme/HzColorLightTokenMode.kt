/*
 * Picks between the Light and LightFilled light-colour token sets in a product profile.
 */
package com.hikvision.commonwidget.compose.core.theme

enum class HzColorLightTokenMode {
    Light,
    LightFilled
}
