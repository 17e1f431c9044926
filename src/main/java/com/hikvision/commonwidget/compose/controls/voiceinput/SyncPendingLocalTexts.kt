/*
 * Reconciles an incoming external value with the queue of pending local texts, then copies the
 * value into the field if the field still differs.
 */
package com.hikvision.commonwidget.compose.controls.voiceinput

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue

@Suppress("UNCHECKED_CAST")
internal suspend fun syncPendingLocalTexts(
    value: String,
    pendingLocalTexts: MutableState<List<String>>,
    fieldValue: MutableState<TextFieldValue>
) {
    // A match drops that entry and every earlier one: pending [a, ab, abc] with value ab leaves
    // [abc], and matching the last entry empties the list.
    val consumedIndex = pendingLocalTexts.value.indexOf(value)
    if (consumedIndex >= 0) {
        pendingLocalTexts.value =
            if (consumedIndex == pendingLocalTexts.value.lastIndex) {
                emptyList()
            } else {
                pendingLocalTexts.value.drop(consumedIndex + 1)
            }
        // A matched value that differs from the field text leaves the field unchanged.
        if (value != fieldValue.value.text) {
            return
        }
    }

    // An unmatched, differing value discards all pending texts and moves the caret to the end.
    if (value != fieldValue.value.text) {
        pendingLocalTexts.value = emptyList()
        fieldValue.value = fieldValue.value.copy(
            text = value, selection = TextRange(value.length), composition = null
        )
    }
}
