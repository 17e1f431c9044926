/*
 * When the field is read-only, ends any IME composition on the local value while keeping its text
 * and selection.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("UNCHECKED_CAST")
internal suspend fun resetReadOnlyField(
    readOnly: Boolean,
    fieldValue: MutableState<TextFieldValue>
) {
    if (readOnly) {
        fieldValue.value = fieldValue.value.copy(composition = null)
    }
}
