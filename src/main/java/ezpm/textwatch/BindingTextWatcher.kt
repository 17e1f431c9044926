package ezpm.textwatch

import android.text.Editable
import android.text.TextWatcher

/**
 * The invite-code field's watcher on LoginV3ImproveCompanyInfoFragment (kind 7, its binding as
 * target), written from that call site. No file shows what an edit of the code changes.
 */
class BindingTextWatcher(val binding: Any?, val kind: Int) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }

    // Its effect is in no file: does nothing.
    override fun afterTextChanged(s: Editable?) {
    }
}
