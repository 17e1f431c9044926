/*
 * Lists the four sides a tooltip can sit on; @Immutable lets Compose treat values as stable.
 */
package com.hikvision.commonwidget.compose.controls.tooltip

import androidx.compose.runtime.Immutable

@Immutable
enum class HzTooltipDirection {
    Top, Bottom, Left, Right
}
