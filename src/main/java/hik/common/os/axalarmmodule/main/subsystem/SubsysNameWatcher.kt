/*
 * Checks the subsystem name after each edit. It passes the text to StringUtil.checkInputMaxSize
 * with the fragment's maximum. It enables the button once the byte length reaches the minimum, and
 * it shows a limit hint at the maximum.
 */
package hik.common.os.axalarmmodule.main.subsystem

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.utils.StringUtil

class SubsysNameWatcher(
    private val editText: EditText,
    private val fragment: SubSystemFragment,
    private val button: AppCompatButton,
    private val textView: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        StringUtil.checkInputMaxSize(
            editText!!,
            editable.toString(),
            fragment.subSystemNameMaxSize?: 32,
            false
        )
        // The text is read back from the field after the size check rather than taken from
        // editable.
        val actualBytes = StringUtil.getActualBytes(editText!!.text.toString())
        // With the default minimum of 1, an empty name gives 0 bytes and disables the button.
        button!!.isEnabled = actualBytes >= fragment.subSystemNameMinSize?: 1
        // The hint appears once the maximum is reached, for example at 32 bytes with the default
        // limit.
        if (actualBytes >= fragment.subSystemNameMaxSize?: 32) {
            textView!!.visibility = View.VISIBLE
            textView!!.setText(R.string.ax_alarm_textinput_limit)
        } else {
            textView!!.visibility = View.INVISIBLE
        }
    }

}
