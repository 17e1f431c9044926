/*
 * Checks a keypad password while it is typed. The duress flag chooses between the activity's
 * duress limits and its normal keypad limits. The text is trimmed to the maximum size, and the
 * button is enabled once the text reaches the minimum size. When it does not, the minimum-length
 * hint is shown.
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
import hik.common.os.axalarmmodule.utils.StringUtil

class UserDetailActivityShowKeypadPwdDlgTextWatcher(
        private val duress: Boolean,
        private val activity: UserDetailActivity,
        private val editText: EditText,
        private val button: AppCompatButton,
        private val textView: TextView
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        // The limits are read from the activity on every edit, so changes to them take effect at
        // the next keystroke.
        val (maxSize, minSize) = if (duress) {
            Pair(activity.duressMaxSize, activity.duressMinSize)
        } else {
            Pair(activity.keypadMaxSize, activity.keypadMinSize)
        }
        StringUtil.checkInputMaxSize(editText, s?.toString() ?: "", maxSize)
        // The text is read from the field, not from s, so that any trimming done just above is
        // counted.
        button.isEnabled = StringUtil.getActualBytes(editText.text.toString()) >= minSize
        if (button.isEnabled) {
            textView.visibility = View.INVISIBLE
            textView.text = ""
        } else {
            textView.visibility = View.VISIBLE
            textView.text = activity.getFormatStringSafely(R.string.ax_alarm_name_length_min_limit_format, minSize)
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) { }
}
