/*
 * Filters and limits phone-number input. It cleans the text with StringUtil.checkPhoneNumber and
 * trims it to the maximum length from the activity's push-params capability. It then enables the
 * button once the minimum length is met. The hint below turns into a red limit warning when the
 * maximum is reached, and is otherwise a grey help message.
 */
package hik.common.os.axalarmmodule.setting.user.detail

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat

import ezpm.path.PathOps

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.utils.StringUtil

class UserDetailActivityShowPhoneInputTextWatcher(
        private val editText: EditText,
        private val activity: UserDetailActivity,
        private val button: AppCompatButton,
        private val textView: TextView
) : TextWatcher {
    override fun afterTextChanged(s: Editable?) {
        StringUtil.checkPhoneNumber(editText, s.toString())
        // If the capability, its maxLength or a numeric parse is missing, the limit falls back to
        // 32.
        StringUtil.checkInputMaxSize(editText, s.toString(), activity.userPushParamsCap?.items?.properties?.phoneNumList?.items?.maxLength?.toIntOrNull() ?: 32, false)
        // With no minLength available the minimum is 0, so even an empty field enables the button.
        button.isEnabled = PathOps.textLength(editText) >= activity.userPushParamsCap?.items?.properties?.phoneNumList?.items?.minLength?.toIntOrNull() ?: 0
        // The warning uses the same maximum fallback of 32. With that limit, a 32-character number
        // already turns the hint red.
        if (StringUtil.getActualBytes(editText.text.toString()) >= activity.userPushParamsCap?.items?.properties?.phoneNumList?.items?.maxLength?.toIntOrNull() ?: 32) {
            textView.text = activity.getString(R.string.ax_alarm_textinput_limit)
            textView.setTextColor(ContextCompat.getColor(activity, R.color.alarm_color_FF5353))
        } else {
            textView.text = activity.getString(R.string.ax_alarm_phone_individual_msg)
            textView.setTextColor(ContextCompat.getColor(activity, R.color.alarm_color_black_a60))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
