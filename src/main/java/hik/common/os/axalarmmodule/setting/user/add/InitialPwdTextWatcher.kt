/*
 * Validates the initial password field on each change. The button is enabled only when the text
 * meets the fragment's minimum byte length and passes CheckPasswdUtils' rule check against the
 * current user name. While the button stays disabled, the hint shows the first failing reason: too
 * short, then the user-name rule, repeated characters, sequences, weak passwords, and then fewer
 * than two character categories. Limits and the user name are read from the fragment on every
 * change, so later updates there take effect.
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
import hik.common.os.axalarmmodule.utils.CheckPasswdUtils
import hik.common.os.axalarmmodule.utils.StringUtil

class InitialPwdTextWatcher(
    private val fragment: AddBasicInfoFragment, private val editText: EditText,
    private val button: AppCompatButton,
    private val textView: TextView
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        val initialPwdMaxSize = fragment.initialPwdMaxSize
        val initialPwdMinSize = fragment.initialPwdMinSize
        // The field is re-read after this call rather than using s, so the later checks see
        // whatever the field holds after checkInputMaxSize.
        StringUtil.checkInputMaxSize(editText, s?.toString() ?: "", initialPwdMaxSize)
        button.isEnabled = StringUtil.getActualBytes(editText.text.toString()) >=
                initialPwdMinSize && CheckPasswdUtils.checkPasswordRuleStr(
            editText.text.toString(),
            fragment.userName ?: ""
        )
        if (button.isEnabled) {
            textView.text = ""
            textView.visibility = View.INVISIBLE
        } else {
            // Length is checked first: with a minimum of 8, an entry whose getActualBytes value is
            // 5 shows the formatted length message whatever its content.
            if (StringUtil.getActualBytes(editText.text.toString()) < initialPwdMinSize) {
                textView.text = fragment.getFormatStringSafely(R.string.ax_alarm_name_length_min_limit_format,
                    initialPwdMinSize
                )
                textView.visibility = View.VISIBLE
            } else {
                if (CheckPasswdUtils.checkAdmin123Name(editText.text.toString(),fragment.userName?:"")) {
                    textView.text = fragment.getString(R.string.hpp_limit_admin123_username_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.checkSequentialSameChars(editText.text.toString())) {
                    textView.text = fragment.getString(R.string.hpp_password_limit_aaaa_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.isPasswordContinuous(editText.text.toString())) {
                    textView.text = fragment.getString(R.string.hpp_password_limit_1234_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.checkWeakpass(editText.text.toString())) {
                    textView.text = fragment.getString(R.string.hpp_password_weak_code_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.getCharCategoryCount(editText.text.toString()) < 2) {
                    textView.text = fragment.getString(R.string.hpp_password_limit_reg_msg)
                    textView.visibility = View.VISIBLE
                } else {
                    textView.text = ""
                    textView.visibility = View.VISIBLE
                }
            }
        }

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
