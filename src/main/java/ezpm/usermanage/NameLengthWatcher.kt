package ezpm.usermanage

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.base.BaseActivity
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity
import com.hikvision.hikconnect.axiom2.setting.usermanage.user.UserDetailActivity
import hik.common.os.axalarmmodule.common.utils.getFormatStringSafely
import hik.common.os.axalarmmodule.common.utils.StringUtil

/**
 * Enables the button only once the text reaches minLength, and shows a minimum-length hint
 * otherwise. Kind 0 needs a UserDetailActivity and any other kind an Axiom2DeviceStatusActivity,
 * or the cast fails when the hint is shown.
 */
class NameLengthWatcher(val maxLength: Int, val minLength: Int, val editText: EditText, val button: AppCompatButton,
                        val textView: TextView, val activity: BaseActivity, val kind: Int) : TextWatcher {

    private fun skipTextEventA(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun skipTextEventB(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
    }

    private fun skipTextEventC(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    private fun skipTextEventD(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
    }

    /**
     * The before and on callbacks do nothing, so all checking happens in afterTextChanged.
     */
    override fun beforeTextChanged(charSequence: CharSequence?, start: Int, count: Int, after: Int) {
        when(kind) {
            0 -> this.skipTextEventA(charSequence, start, count, after)
            else -> this.skipTextEventB(charSequence, start, count, after)
        }
    }

    override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
        when(kind) {
            0 -> this.skipTextEventC(charSequence, start, before, count)
            else -> this.skipTextEventD(charSequence, start, before, count)
        }
    }

    override fun afterTextChanged(editable: Editable?) {
        if (kind != 0) {
            StringUtil.checkInputMaxSize(editText, (editable?.toString() ?: ""), maxLength)
            // The length is read back from the EditText after the max-size check, so it reflects
            // what the field holds then. It is counted by getActualBytes, not by characters.
            val length = StringUtil.getActualBytes(editText.text.toString())
            // Example: with minLength 4, "123" disables the button and shows the hint. Empty text
            // counts as 0.
            button.isEnabled = length >= this.minLength
            if (button.isEnabled) {
                // INVISIBLE keeps the hint's space, so the layout does not shift as the button
                // toggles.
                textView.visibility = View.INVISIBLE
                textView.text = ""
            } else {
                textView.visibility = View.VISIBLE
                textView.text = (activity as Axiom2DeviceStatusActivity).getFormatStringSafely(R.string.ax_alarm_name_length_min_limit_format, this.minLength)
            }
        } else {
            StringUtil.checkInputMaxSize(editText, (editable?.toString() ?: ""), maxLength)
            val length = StringUtil.getActualBytes(editText.text.toString())
            button.isEnabled = length >= this.minLength
            if (button.isEnabled) {
                textView.visibility = View.INVISIBLE
                textView.text = ""
            } else {
                textView.visibility = View.VISIBLE
                textView.text = (activity as UserDetailActivity).getFormatStringSafely(R.string.ax_alarm_name_length_min_limit_format, this.minLength)
            }
        }
    }
}
