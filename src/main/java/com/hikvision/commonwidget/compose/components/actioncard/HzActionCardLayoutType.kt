/*
 * Declares two immutable action card layout constants, Horizontal and Vertical; Compose treats
 * them as stable.
 */
package com.hikvision.commonwidget.compose.components.actioncard

import androidx.compose.runtime.Immutable

@Immutable
enum class HzActionCardLayoutType {
    Horizontal,
    Vertical
}
