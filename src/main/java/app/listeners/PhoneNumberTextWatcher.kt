/*
 * Keeps the clear and save buttons in step with whether the phone field is empty. It also rejects
 * any edit that would make the number plus the area code longer than activity.maxLength.
 * beforeTextChanged saves the text into the shared Ref before each change, so onTextChanged can
 * put it back.
 */
package app.listeners

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.AddPhoneActivity
import kotlin.jvm.internal.Ref

class PhoneNumberTextWatcher(
    private val preText: Ref.ObjectRef<String?>,
    private val activity: AddPhoneActivity
) :
    TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        preText.element = s.toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (TextUtils.isEmpty(s)) {
            activity.binding.clearBtn.visibility = View.GONE
            activity.binding.saveBtn.isEnabled = false
        } else {
            activity.binding.clearBtn.visibility = View.VISIBLE
            activity.binding.saveBtn.isEnabled = true

            // Restore the previous text when the number together with the area code is too long
            if (s.toString().length + activity.codeLength > activity.maxLength) {
                // setText runs this watcher again with the old text, which fits, so it is
                // accepted. For example, with codeLength 2 and maxLength 15, 13 digits are
                // accepted and a 14th is undone.
                activity.binding.phoneEt.setText(preText.element)
                // setText moves the cursor, so it is put back at the end of the restored text.
                activity.binding.phoneEt.setSelection(activity.binding.phoneEt.text.toString().length)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
