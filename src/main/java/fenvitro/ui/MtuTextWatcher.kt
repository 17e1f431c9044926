/*
 * Keeps the MTU field of the parameter screen within the dialCap MTU maximum. The field's text is
 * saved before each change, and an entry over the limit is replaced by the saved text with the
 * cursor moved to its end.
 */
package fenvitro.ui

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.math.BigInteger
import com.hikvision.hikconnect.axiom2.setting.communication.mobilenet.FenviTroParameterActivity
import kotlin.jvm.internal.Ref

class MtuTextWatcher(
    private val previousText: Ref.ObjectRef<String>,
    private val activity: FenviTroParameterActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText.element = activity.viewBinding.mtuEdt.text.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (!TextUtils.isEmpty(s)) {
            // Text that is not a valid number counts as 0. A missing MTU capability makes the limit
            // 0, so any positive entry is rolled back.
            val input = s.toString().toBigIntegerOrNull() ?: BigInteger.ZERO
            // With the example maximum of 1500, typing "1501" restores the previous text and
            // "1500" is kept.
            val maxAllowed = activity.dialCap?.mTU?.max ?: 0

            // The comparison uses BigInteger, so a very long digit string is still parsed and
            // rejected instead of overflowing an Int.
            if (input > maxAllowed.toBigInteger()) {
                activity.viewBinding.mtuEdt.setText(previousText.element)
                activity.viewBinding.mtuEdt.setSelection(activity.viewBinding.mtuEdt.text.toString().length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
