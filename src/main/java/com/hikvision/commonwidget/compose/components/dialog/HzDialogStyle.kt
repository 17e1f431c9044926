/*
 * Declares seven immutable dialog styles, from Basic through Complete, plus a Custom option.
 */
package com.hikvision.commonwidget.compose.components.dialog

import androidx.compose.runtime.Immutable

@Immutable
enum class HzDialogStyle {
    Basic,

    Error,

    Tip,

    Warning,

    Question,

    Complete,

    Custom
}
