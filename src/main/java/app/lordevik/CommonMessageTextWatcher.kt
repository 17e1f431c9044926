/*
 * Enforces limits on the custom message text field as the user types. beforeTextChanged saves the
 * field's text into a shared Ref. afterTextChanged restores that saved text when the new text is
 * over the activity's byte limit or contains a character that the illegal-XML check flags. It then
 * updates the delete icon and the save button from whatever text remains.
 */
package app.lordevik

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import app.util4.CommonUtils2
import com.hikvision.hikconnect.axiom2.databinding.ActivityCommonMessageAxiom2CompomentBinding
import com.hikvision.hikconnect.axiom2.setting.communication.push.phone.common.CommonMessageActivity
import kotlin.jvm.internal.Ref

class CommonMessageTextWatcher(activity: CommonMessageActivity, lastText: Ref.ObjectRef<String>) :
    TextWatcher {
    val activity: CommonMessageActivity
    val lastText: Ref.ObjectRef<String>
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // Saved before every edit, so a rejected edit rolls back exactly one step to the last
        // accepted text.
        lastText.element = activity.binding.messageContent.getText().toString()
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        val string: String = s.toString()
        val byteLength: Int = CommonUtils2.utf8ByteLength(string)
        val maxLength: Int = activity.maxLength
        val binding: ActivityCommonMessageAxiom2CompomentBinding = activity.binding
        // Restore the text from before this edit when the new text is too long or fails the character check
        if (byteLength > maxLength) {
            binding.messageContent.setText(lastText.element)
            // After a rollback the cursor is moved to the end of the restored text.
            binding.messageContent.setSelection(binding.messageContent.getText().toString().length)
        } else if (string.length > 0 && CommonUtils2.containsIllegalXmlChar(string)) {
            binding.messageContent.setText(lastText.element)
            binding.messageContent.setSelection(binding.messageContent.getText().toString().length)
        }
        // The delete icon is shown only while the field holds text.
        binding.ivDelete.setVisibility(
            if (binding.messageContent.getText().toString().length == 0) View.GONE else View.VISIBLE
        )
        // Saving is enabled only when the text differs from the activity's stored message, so an
        // unchanged message cannot be resent.
        binding.saveMessage.setEnabled(binding.messageContent.getText().toString() != activity.messageContent)
    }

    init {
        this.activity = activity
        this.lastText = lastText
    }
}
