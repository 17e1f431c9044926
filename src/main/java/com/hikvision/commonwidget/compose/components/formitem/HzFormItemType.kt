/*
 * Declares seven immutable form item kinds, from Input through Checkbox.
 */
package com.hikvision.commonwidget.compose.components.formitem

import androidx.compose.runtime.Immutable

@Immutable
enum class HzFormItemType {
    Input,
    Select,
    Text,
    Switch,
    Slider,
    Radio,
    Checkbox
}
