package ezpm.arcconfig

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import kotlin.jvm.internal.Ref

/**
 * Prevent special characters from being entered into the input field.
 */
class InvalidCharFilterWatcher(
    val lastInput: Ref.ObjectRef<String>,
    val inputField: EditText,
) : TextWatcher {
    /**
     * Full-width parentheses, angle brackets, space, double and single quotes, comma and
     * ampersand.
     */
    private val invalidChars = "（<> \"',&）".toCharArray()

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Stores the text before each edit in lastInput for the caller.
        lastInput.element = inputField.text.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        var currentText = inputField.text.toString()
        // Empty text has nothing to strip.
        if (TextUtils.isEmpty(currentText)) return

        // Detect invalid chars and remove them immediately so the user cannot type them.
        for (invalidChar in invalidChars) {
            if (currentText.contains(invalidChar.toString())) {
                currentText = currentText.replace(invalidChar.toString(), "")
                // setText re-enters this watcher, and the nested call sees the text with this
                // character already removed.
                inputField.setText(currentText)
                // setText resets the caret, so it is moved back to the end.
                inputField.setSelection(inputField.text.toString().length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) = Unit
}
