/*
 * Empties the local text field when given a positive clear token. It discards pending local texts
 * and reports the empty string to the value callback.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("UNCHECKED_CAST")
internal suspend fun clearFieldValue(
    clearToken: Int,
    onValueChange: Function1<String, kotlin.Unit>,
    fieldValue: MutableState<TextFieldValue>,
    pendingLocalTexts: MutableState<List<String>>
) {
    // A zero or negative token, or a field that is already empty, changes nothing, so the callback
    // is not called again for an empty field.
    if (clearToken > 0 && fieldValue.value.text.isNotEmpty()) {
        pendingLocalTexts.value = emptyList()
        fieldValue.value = fieldValue.value.copy(
            text = "", selection = TextRange(0), composition = null
        )
        onValueChange.invoke("")
    }
}
