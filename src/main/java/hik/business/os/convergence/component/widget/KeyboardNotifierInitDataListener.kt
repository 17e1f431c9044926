/*
 * Invoked with a chosen suffix, it edits the popup's input field in place and then moves the
 * cursor to the end; an empty field takes the suffix alone, and text without "@" gets the suffix
 * appended.
 */
package hik.business.os.convergence.component.widget

import android.widget.EditText
import app.wrappers.EmailSuggestionPopup

/**
 * Fills the chosen suffix into the edit text, replacing everything from an existing "@" on.
 */
internal class KeyboardNotifierInitDataListener(private val notifier: EmailSuggestionPopup) : (String) -> Unit {

    override fun invoke(value: String) {
        // With no input field on the popup, nothing happens.
        val editText: EditText = notifier.inputEditText ?: return
        val originData = editText.text.toString()
        if (originData.isNotEmpty()) {
            val newData = originData + value
            val index = originData.indexOf("@")
            val result = if (index != -1) {
                originData.replace(originData.substring(index), value)
            } else {
                newData
            }
            editText.setText(result)
        } else {
            editText.setText(value)
        }
        editText.setSelection(editText.length())
    }
}
