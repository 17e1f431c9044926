/*
 * Keeps the serial number field upper-case, alphanumeric and no longer than the fragment's maximum
 * length. Before each edit it saves the current text. After the edit it either rewrites the text
 * in upper case or rolls back to the saved text. The isIgnorable flag absorbs the extra callback
 * that a rollback triggers. Every pass that is not absorbed ends by asking the fragment to
 * recompute whether submit is enabled.
 */
package app.ui.manualadd

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText

import hik.business.os.convergence.component.widget.ClearEditText
import hik.business.os.convergence.databinding.AddDeviceByHikconnectFragmentBinding
import hik.business.os.convergence.feature.device.add.manual.HikConnectDeviceAddFragment

import java.util.Locale

// Keeps the serial number input upper-case, alphanumeric and within the fragment's maximum length.
class AlphanumericTextWatcher(
    val fragment: HikConnectDeviceAddFragment,
    mText: ClearEditText,
    val binding: AddDeviceByHikconnectFragmentBinding,
) : TextWatcher {

    val mText: EditText = mText
    /**
     * Cleared just before a rollback's setText, so the nested afterTextChanged that the rollback
     * fires only sets this flag back and returns.
     */
    var isIgnorable = true
    var lastText: String? = null

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // This snapshot is what a rejected edit is restored to.
        lastText = s.toString()
        if (lastText == null || lastText!!.isEmpty()) {
            binding.addDeviceButton.isEnabled = false
        }
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        if (!isIgnorable) {
            isIgnorable = true
            return
        }
        val subTitle = binding.serialNo.subTitleEditText
        if (mText == subTitle) {
            val tmep = s.toString()
            val tempUpper = tmep.uppercase(Locale.getDefault())
            if (tmep != tempUpper) {
                // The watcher is detached during the rewrite so setText does not re-enter it; for
                // example, typing "ab1" becomes "AB1" with the cursor at the end.
                mText.removeTextChangedListener(this)
                mText.setText(tempUpper)
                mText.setSelection(tempUpper.length)
                mText.addTextChangedListener(this)
            }
            // Empty or purely alphanumeric input is kept unless it is longer than maxSerialLength;
            // any other character rolls the field back to lastText.
            if (TextUtils.isEmpty(tempUpper) || tempUpper.matches(Regex("[a-zA-Z0-9]+"))) {
                if (s.toString().length > fragment.maxSerialLength) {
                    isIgnorable = false
                    mText.setText(lastText)
                    mText.setSelection(mText.length())
                }
            } else {
                isIgnorable = false
                mText.setText(lastText)
                mText.setSelection(mText.length())
            }
        }
        fragment.updateSubmitEnabled(binding)
    }
}
