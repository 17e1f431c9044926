/*
 * Checks the phone number field on each change. The text goes through StringUtil's phone number
 * check and a maximum length check, and the button is enabled once the minimum is reached. The
 * hint switches between a red over-limit warning and the normal phone message. Limits come from
 * the fragment's push capability, with defaults when any part is missing.
 */
package hik.common.os.axalarmmodule.setting.user.add

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import ezpm.path.PathOps

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.utils.StringUtil

class PhoneInputTextWatcher(
    private val editText: EditText, private val fragment: AddBasicInfoFragment,
    private val button: AppCompatButton, private val textView: TextView,
    private val activity: FragmentActivity
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        StringUtil.checkPhoneNumber(editText, s.toString())
        // A missing or non-numeric maxLength falls back to 32; the warning check below repeats the
        // same default.
        StringUtil.checkInputMaxSize(
            editText, s.toString(), fragment.userPushParamsCap?.items?.properties
                ?.phoneNumList?.items?.maxLength?.toIntOrNull() ?: 32, false
        )
        // With no usable minLength the threshold becomes 0.
        button.isEnabled =
            PathOps.textLength(editText) >= (fragment.userPushParamsCap?.items?.properties
                ?.phoneNumList?.items?.minLength?.toIntOrNull() ?: 0)
        // Reaching the maximum exactly, for example 32 of 32, already counts as the limit and
        // shows the red warning.
        if (StringUtil.getActualBytes(editText.text.toString()) >=
            (fragment.userPushParamsCap?.items?.properties
                ?.phoneNumList?.items?.maxLength?.toIntOrNull() ?: 32)
        ) {
            textView.text = fragment.getString(R.string.ax_alarm_textinput_limit)
            textView.setTextColor(ContextCompat.getColor(activity, R.color.alarm_color_FF5353))
        } else {
            textView.text = fragment.getString(R.string.ax_alarm_phone_individual_msg)
            textView.setTextColor(ContextCompat.getColor(activity, R.color.alarm_color_black_a60))
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
