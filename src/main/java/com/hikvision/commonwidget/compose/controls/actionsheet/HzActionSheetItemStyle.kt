/*
 * Normal and destructive action sheet item styles, marked @Immutable for Compose.
 */
package com.hikvision.commonwidget.compose.controls.actionsheet

import androidx.compose.runtime.Immutable

@Immutable
enum class HzActionSheetItemStyle {
    Normal,
    Destructive,
}
