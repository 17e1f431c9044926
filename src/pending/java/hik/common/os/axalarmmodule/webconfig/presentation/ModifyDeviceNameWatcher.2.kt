/*
 * Limits a device-name field as the user types and keeps the related button and warning text in
 * step with it. After each edit it trims the text when it exceeds the platform's default maximum
 * name size, or strips forbidden characters when the app type is 1. It then enables the button
 * only for a non-empty name and shows the limit warning once the maximum length is reached.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import java.util.regex.Pattern

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.utils.AlarmUtil

class ModifyDeviceNameWatcher(
    private val activity: AXPROWebConfigActivity,
    private val editText: EditText,
    private val button: AppCompatButton,
    private val textView: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        var content = s.toString()
        val length = content.length
        val limit = activity.kmpDependencies.platformProperties.maxDeviceNameSizeDefault
        if (length > limit) {
            // Over the limit, only the final character is dropped before the text is written back.
            content = content.substring(0, content.length - 1)
            editText.setText(content)
            editText.setSelection(editText.text.toString().length)
        } else if (content.isNotEmpty() &&
            AlarmUtil.getAppType() == 1 &&
            Pattern.compile("^.*[\\\\/:\\*\\?\"<>\\|'%&]+.*$").matcher(content).matches()
        ) {
            // can not input special character:[\\/:\*\?\"<>\|'%&]
            content = Pattern.compile("[\\\\/:\\*\\?\"<>\\|'%&]").matcher(content).replaceAll("")
            // Removes only the special characters, wherever they sit in the text.
            editText.setText(content)
            // After setText, the caret is moved to the end so typing continues after the cleaned
            // text.
            editText.setSelection(editText.text.toString().length)
        }

        // The length is re-read from the field, so any trimming or stripping above is already
        // counted.
        val length1 = editText.text.toString().length
        button.isEnabled = length1 > 0
        // With a limit of 32, a 32-character name shows the warning and 31 hides it. INVISIBLE
        // keeps the view's layout space.
        if (length1 >= activity.kmpDependencies.platformProperties.maxDeviceNameSizeDefault) {
            textView.visibility = View.VISIBLE
            textView.text = activity.getString(R.string.ax_alarm_textinput_limit)
        } else {
            textView.visibility = View.INVISIBLE
        }
    }
}
