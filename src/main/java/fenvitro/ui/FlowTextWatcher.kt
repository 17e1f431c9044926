/*
 * Checks a flow input field as the user types and restores the last accepted text when an edit
 * breaks the rule. beforeTextChanged copies the field into the shared Ref, and onTextChanged
 * checks the new text against a limit from the activity's dialCap. When integerOnly is true, it
 * applies the whole-number threshold check; otherwise it applies the one-decimal consume-flow
 * check.
 */
package fenvitro.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroSettingActivity
import java.math.BigDecimal
import kotlin.jvm.internal.Ref

class FlowTextWatcher(
    private val previousText: Ref.ObjectRef<String>,
    private val editText: EditText,
    private val integerOnly: Boolean,
    private val activity: FenviTroSettingActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText.element = editText.text.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // Empty text is accepted, so clearing the field is never rolled back.
        if (!TextUtils.isEmpty(s)) {
            val inputStr = s.toString()

            if (integerOnly) {
                // Integer input, capped at the flow threshold maximum
                if (inputStr.contains('.')) {
                    // Dots are removed instead of rolled back, so "12.5" becomes "125". This
                    // setText calls the watcher again with the new text, which then goes through
                    // the range check.
                    editText.setText(inputStr.replace(".", ""))
                    editText.setSelection(editText.text.toString().length)
                    return
                }

                // Without a threshold capability the limit is 0, so any entry above 0 is rolled
                // back.
                val maxVal = activity.dialCap?.flow?.threshold?.max ?: 0
                val value = inputStr.toIntOrNull()

                // Text that toIntOrNull cannot parse is rolled back, and that includes digit
                // strings beyond the Int range.
                if (value == null || value > maxVal) {
                    editText.setText(previousText.element)
                    editText.setSelection(editText.text.toString().length)
                }
            } else {
                // At most one digit after the decimal point, capped at the consume flow maximum
                val isInvalidDecimalPlaces = inputStr.contains(".") && inputStr.length - inputStr.indexOf(".") > 2
                val maxVal = activity.dialCap?.flow?.consumeFlow?.max ?: 0.0

                if (!isInvalidDecimalPlaces && inputStr.toDoubleOrNull() != null &&
                    BigDecimal(inputStr) <= BigDecimal(maxVal.toString())
                ) {
                    return
                }
                editText.setText(previousText.element)
                editText.setSelection(editText.text.toString().length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
