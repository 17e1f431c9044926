/*
 * On a positive force-sync token, overwrites the local field with the external value, discarding
 * pending local texts and any composition.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("UNCHECKED_CAST")
internal suspend fun forceSyncFieldValue(
    forceSyncToken: Int,
    value: String,
    fieldValue: MutableState<TextFieldValue>,
    pendingLocalTexts: MutableState<List<String>>
) {
    // For example, value "abc" against field text "ab" gives text "abc" with the caret at 3; equal
    // texts are left untouched.
    if (forceSyncToken > 0 && value != fieldValue.value.text) {
        pendingLocalTexts.value = emptyList()
        fieldValue.value = fieldValue.value.copy(
            text = value, selection = TextRange(value.length), composition = null
        )
    }
}
