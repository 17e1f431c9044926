/*
 * Declares two immutable form item label alignments: System and Center.
 */
package com.hikvision.commonwidget.compose.components.formitem

import androidx.compose.runtime.Immutable

@Immutable
enum class HzFormItemLabelAlignment {
    System,
    Center
}
