/*
 * Applies a picked key length by storing the picked title as keyBitsValue, showing it, limiting
 * keyInput's length and clearing the input.
 */
package ezpm.arcconfig

import android.text.InputFilter
import ezpm.dialog9.OnActionItemClickListener

class ServerLimitItemClickListener(
    val panel: ArcConfigPanel,
) : OnActionItemClickListener {

    override fun onActionItemClick(position: Int) {
        with(panel) {
            val editText = keyInput

            // Re-picking the current value returns early so the typed key survives.
            if (keyBitsValue != null && keyBitsValue == pickerState.bitsList[position].title) {
                return
            }

            keyBitsValue = pickerState.bitsList[position].title
            keyLengthText.setText(keyBitsValue)

            // The input may hold a quarter as many characters as the selected value.
            val maxInputLength = keyBitsValue!!.toInt() / 4
            editText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxInputLength))
            // The input is cleared because text typed under the old limit may not fit the new one.
            editText.setText("")
        }
    }
}
