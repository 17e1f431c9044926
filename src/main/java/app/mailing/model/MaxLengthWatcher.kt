/*
 * Keeps text typed into the email settings fields within length limits, and the SMTP port within a
 * numeric maximum, by restoring the text held before the edit. beforeTextChanged saves the old
 * text. afterTextChanged then finds which field of the fragment's binding this watcher serves and
 * compares the new text with the limit from the fragment's mailingCap. If the cap or the limit is
 * missing, it falls back to fixed defaults.
 */
package app.mailing.model

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment

class MaxLengthWatcher(fragment: EmailPushFragment, editText: EditText) : TextWatcher {
    /**
     * True means limits are checked. revertText sets it to false, so the afterTextChanged call
     * caused by its own setText is skipped and only resets it to true, which prevents a revert
     * loop.
     */
    var suppressChange: Boolean = true
    val fragment: EmailPushFragment = fragment
    val editText: EditText = editText
    var previousText: String? = null

    fun revertText() {
        suppressChange = false
        editText.setText(previousText)
        // Puts the cursor at the end of the restored text.
        editText.setSelection(editText.text.length)
    }

    override fun afterTextChanged(s: Editable?) {
        val dto = fragment.mailingCap
        if (!suppressChange) {
            suppressChange = true
        } else {
            val text = s.toString()
            // This default applies to sender name, username and receiver name, which never
            // reassign it. For example, with a cap max of 20, typing a 21st character restores the
            // 20-character text.
            var max = 32
            if (editText === fragment._binding!!.etSenderName) {
                if (text.length > (dto?.sender?.name?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etSenderAddress) {
                max = 64
                if (text.length > (dto?.sender?.emailAddress?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etSmtpServerAddress) {
                // This field uses only the fragment's limit, with no mailingCap lookup.
                max = fragment.maxLengthSelection
                if (text.length > max) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etSmtpServerPort) {
                // Empty or non-digit text is not checked. A number too large for Int becomes
                // Int.MAX_VALUE and is reverted. With no cap, the limit is 25, so 25 is kept and
                // typing 250 restores 25.
                if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                    val intValue = text.toIntOrNull() ?: Int.MAX_VALUE
                    max = dto?.sender?.smtp?.portNo?.max ?: 25
                    if (intValue > max) {
                        revertText()
                    }
                }
            } else if (editText === fragment._binding!!.etUsername) {
                if (text.length > (dto?.sender?.smtp?.accountName?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etPassword) {
                max = 16
                if (text.length > (dto?.sender?.smtp?.password?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etPasswordConfirm) {
                // The confirmation field uses the same password limit as the password field.
                max = 16
                if (text.length > (dto?.sender?.smtp?.password?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etReceiverAddress) {
                max = 64
                // Only the first receiver entry's limits apply.
                if (text.length > (dto?.receiverList?.receiverList?.firstOrNull()?.emailAddress?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment._binding!!.etReceiverName) {
                if (text.length > (dto?.receiverList?.receiverList?.firstOrNull()?.name?.max ?: max)) {
                    revertText()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
