/*
 * Validates a keypad or duress code field on each change. The text is checked against a maximum,
 * and the button is enabled only once the text reaches the minimum length. Below the minimum, the
 * hint shows the formatted length message; otherwise the hint is cleared and hidden.
 */
package hik.common.os.axalarmmodule.setting.user.add

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.utils.StringUtil

class KeypadPwdTextWatcher(
    private val duress: Boolean, private val fragment: AddBasicInfoFragment,
    private val editText: EditText, private val button: AppCompatButton,
    private val textView: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val keypadPwdMaxSize: Int
        val keypadPwdMinSize: Int
        // duress selects which pair of limits from the fragment applies; they are read on every
        // change, so fragment updates apply on the next edit.
        if (duress) {
            keypadPwdMaxSize = fragment.duressPwdMaxSize
            keypadPwdMinSize = fragment.duressPwdMinSize
        } else {
            keypadPwdMaxSize = fragment.keypadPwdMaxSize
            keypadPwdMinSize = fragment.keypadPwdMinSize
        }
        StringUtil.checkInputMaxSize(editText, s?.toString() ?: "", keypadPwdMaxSize)
        button.isEnabled =
            StringUtil.getActualBytes(editText.text.toString()) >= keypadPwdMinSize
        if (button.isEnabled) {
            textView.text = ""
            textView.visibility = View.INVISIBLE
        } else {
            // For example, with a minimum of 4 and three bytes entered, the message is formatted
            // with 4.
            textView.text = fragment.getFormatStringSafely(R.string.ax_alarm_name_length_min_limit_format,
                keypadPwdMinSize
            )
            textView.visibility = View.VISIBLE
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
