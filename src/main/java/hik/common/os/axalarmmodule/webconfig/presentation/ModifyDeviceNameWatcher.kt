package hik.common.os.axalarmmodule.webconfig.presentation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.utils.AlarmUtil

class ModifyDeviceNameWatcher(
    private val fragment: AXPROWebConfigFragment,
    private val editText: EditText,
    private val button: AppCompatButton,
    private val textView: TextView,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * Calling setText here fires afterTextChanged again, so the second pass checks and counts the
     * already trimmed text.
     */
    override fun afterTextChanged(s: Editable?) {
        val input = s.toString()
        // Drop the characters before the cursor that overflow the limit, or the forbidden characters it contains
        when {
            // The overflow is cut just before the cursor, so the typed or pasted characters go, not
            // the end of the name. With a limit of 32, typing a 33rd character trims the text back
            // to 32 characters.
            input.length > fragment.kmpDependencies.platformProperties.maxDeviceNameSizeDefault -> {
                val overflow = input.length - fragment.kmpDependencies.platformProperties.maxDeviceNameSizeDefault
                val cursor = editText.selectionEnd.coerceIn(overflow, input.length)
                editText.setText(input.removeRange(cursor - overflow, cursor))
                editText.setSelection((cursor - overflow).coerceAtMost(editText.length()))
            }

            input.isNotEmpty() -> {
                // The forbidden-character check runs only when AlarmUtil.getAppType() is 1. Empty input
                // skips it.
                if (AlarmUtil.getAppType() == 1 && input.matches("^.*[\\\\/:\\*\\?\"<>\\|'%&]+.*$".toRegex())) {
                    editText.setText(input.replace("[\\\\/:\\*\\?\"<>\\|'%&]".toRegex(), ""))
                    editText.setSelection(editText.text.toString().length)
                }
            }
        }

        // This is read after any trimming, so the button and the hint reflect the final text.
        val inputNum = editText.length()
        button.isEnabled = inputNum > 0
        // The hint also shows when the name is exactly at the limit, not only when it goes over.
        if (inputNum >= fragment.kmpDependencies.platformProperties.maxDeviceNameSizeDefault) {
            textView.visibility = View.VISIBLE
            textView.text = fragment.getString(R.string.ax_alarm_textinput_limit)
        } else {
            textView.visibility = View.INVISIBLE
        }
    }
}
