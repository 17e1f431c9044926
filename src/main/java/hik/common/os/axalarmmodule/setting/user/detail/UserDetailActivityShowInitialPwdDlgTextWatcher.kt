/*
 * Validates the initial password as it is typed. It trims the text to the activity's maximum size,
 * then enables the confirm button only when the text meets the minimum size and passes
 * CheckPasswdUtils.checkPasswordRuleStr against the user's name. Otherwise it shows one hint for
 * the first rule that fails. The size limits and the user info are read from the activity on every
 * edit, so they must be set before the dialog is used.
 */
package hik.common.os.axalarmmodule.setting.user.detail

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

class UserDetailActivityShowInitialPwdDlgTextWatcher(
        private val activity: UserDetailActivity,
        private val editText: EditText,
        private val button: AppCompatButton,
        private val textView: TextView
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        val maxSize = activity.initialPwdMaxSize
        val minSize = activity.initialPwdMinSize
        // The text is read back from editText after this call, not from s, because this call may
        // shorten the field.
        StringUtil.checkInputMaxSize(editText, s?.toString() ?: "", maxSize)
        // With minSize 8 and a text that measures 6, the button is disabled and the minimum-length
        // hint is shown with 8.
        button.isEnabled = StringUtil.getActualBytes(editText.text.toString()) >= minSize &&
                CheckPasswdUtils.checkPasswordRuleStr(editText.text.toString(), activity.userInfo?.username ?: "")
        if (button.isEnabled) {
            textView.text = ""
            textView.visibility = View.INVISIBLE
        } else {
            // Hints are checked in a fixed order, and only the first match is shown: too short,
            // then the admin123 or username rule, then repeated characters, then a sequence, then
            // a weak code, then fewer than two character categories.
            if (StringUtil.getActualBytes(editText.text.toString()) < minSize) {
                textView.text = activity.getFormatStringSafely(R.string.ax_alarm_name_length_min_limit_format, minSize)
                textView.visibility = View.VISIBLE
            } else {
                if (CheckPasswdUtils.checkAdmin123Name(editText.text.toString(), activity.userInfo?.username ?: "")) {
                    textView.text = activity.getString(R.string.hpp_limit_admin123_username_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.checkSequentialSameChars(editText.text.toString())) {
                    textView.text = activity.getString(R.string.hpp_password_limit_aaaa_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.isPasswordContinuous(editText.text.toString())) {
                    textView.text = activity.getString(R.string.hpp_password_limit_1234_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.checkWeakpass(editText.text.toString())) {
                    textView.text = activity.getString(R.string.hpp_password_weak_code_msg)
                    textView.visibility = View.VISIBLE
                } else if (CheckPasswdUtils.getCharCategoryCount(editText.text.toString()) < 2) {
                    textView.text = activity.getString(R.string.hpp_password_limit_reg_msg)
                    textView.visibility = View.VISIBLE
                } else {
                    textView.text = ""
                    textView.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
