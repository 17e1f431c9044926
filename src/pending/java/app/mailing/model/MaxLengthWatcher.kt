package app.mailing.model

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.widget.EditText
import com.hikvision.hikconnect.axiom2.setting.communication.emailnotification.EmailPushFragment

/**
 * Rejects an edit that exceeds its field's limit by restoring the text captured before the change.
 * Limits come from mailingBean when present. Otherwise the fallbacks are 32 for names and account,
 * 64 for addresses, 16 for passwords, and 25 for the port value.
 */
class MaxLengthWatcher(fragment: EmailPushFragment, editText: EditText) : TextWatcher {
    var suppressChange: Boolean = true
    val fragment: EmailPushFragment = fragment
    val editText: EditText = editText
    var previousText: String? = null

    fun revertText() {
        // setText fires afterTextChanged again. Clearing the flag makes that call skip the check
        // once and then re-arm it.
        suppressChange = false
        editText.setText(previousText)
        editText.setSelection(editText.text.length)
    }

    override fun afterTextChanged(s: Editable?) {
        val dto = fragment.mailingBean
        if (!suppressChange) {
            suppressChange = true
        } else {
            val text = s.toString()
            var max = 32
            if (editText === fragment.binding!!.i) {
                if (text.length > (dto?.sender?.name?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.h) {
                max = 64
                if (text.length > (dto?.sender?.emailAddress?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.j) {
                // This field uses only the fragment's limit, with no mailingBean lookup.
                max = fragment.maxAddressLength
                if (text.length > max) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.k) {
                // The port is compared by numeric value, not by length. Empty or non-digit text is
                // not checked at all.
                if (!TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text)) {
                    val intValue = text.toInt()
                    max = dto?.sender?.smtp?.portNo?.max ?: 25
                    if (intValue > max) {
                        revertText()
                    }
                }
            } else if (editText === fragment.binding!!.l) {
                if (text.length > (dto?.sender?.smtp?.accountName?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.d) {
                max = 16
                if (text.length > (dto?.sender?.smtp?.password?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.e) {
                // Both password fields share the smtp password limit.
                max = 16
                if (text.length > (dto?.sender?.smtp?.password?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.f) {
                max = 64
                if (text.length > (dto?.receiverList?.receiverList?.firstOrNull()?.emailAddress?.max ?: max)) {
                    revertText()
                }
            } else if (editText === fragment.binding!!.g) {
                if (text.length > (dto?.receiverList?.receiverList?.firstOrNull()?.name?.max ?: max)) {
                    revertText()
                }
            }
        }
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // This is captured before every change, including the revert's own setText.
        previousText = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
