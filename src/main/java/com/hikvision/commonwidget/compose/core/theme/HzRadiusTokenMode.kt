/*
 * Radius token modes; HzProductLine profiles use only Default and Large.
 */
package com.hikvision.commonwidget.compose.core.theme

enum class HzRadiusTokenMode {
    Default,
    Large,
    Round,
    Square
}
