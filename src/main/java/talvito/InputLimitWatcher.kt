/*
 * Validates the name field on every edit: it applies the maximum length, enables Save once the
 * byte count reaches the minimum, and shows a limit notice when the maximum is reached.
 */
package talvito

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.setting.subsystem.activity.Axiom2SubSettingActivity
import hik.common.os.axalarmmodule.common.utils.StringUtil

class InputLimitWatcher(
    val inputEdit: EditText,
    val activity: Axiom2SubSettingActivity,
    val saveButton: AppCompatButton,
    val countView: TextView
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(editable: Editable?) {
        val text = editable?.toString() ?: ""
        val maxLen = activity.maxValue ?: 32
        StringUtil.checkInputMaxSize(inputEdit, text, maxLen)

        // Measured from the field again rather than from text, so whatever checkInputMaxSize left
        // in the field is what gets counted.
        val byteLength = StringUtil.getActualBytes(inputEdit.text.toString())
        val minLen = activity.minValue ?: 1

        // With the default minimum of 1, an empty field gives 0 bytes and Save is disabled.
        saveButton.isEnabled = byteLength >= minLen

        val actualMax = activity.maxValue ?: 32
        if (byteLength >= actualMax) {
            countView.visibility = View.VISIBLE
            countView.text = activity.getString(R.string.ax_alarm_textinput_limit)
        } else {
            // INVISIBLE keeps the notice's space in the layout, so the views around it do not
            // shift.
            countView.visibility = View.INVISIBLE
        }
    }
}
