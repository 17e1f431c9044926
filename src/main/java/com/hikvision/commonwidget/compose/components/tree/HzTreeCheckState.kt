/*
 * Three check states for tree nodes, marked @Immutable for Compose stability.
 */
package com.hikvision.commonwidget.compose.components.tree

import androidx.compose.runtime.Immutable

@Immutable
enum class HzTreeCheckState {
    Unchecked,
    Checked,
    Indeterminate
}
