/*
 * Single and multiple tree select modes, marked @Immutable for Compose.
 */
package com.hikvision.commonwidget.compose.components.tree

import androidx.compose.runtime.Immutable

@Immutable
enum class HzTreeSelectMode {
    Single,
    Multiple,
}
