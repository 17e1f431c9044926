/*
 * Enforces the user name length limits taken from the fragment on each change. The button is
 * enabled only when getActualBytes of the field reaches nameMinSize.
 */
package hik.common.os.axalarmmodule.setting.user.add

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

import androidx.appcompat.widget.AppCompatButton

import hik.common.os.axalarmmodule.utils.StringUtil

class UserNameTextWatcher(
    private val editText: EditText, private val fragment: AddBasicInfoFragment,
    private val button: AppCompatButton
) : TextWatcher {

    override fun afterTextChanged(s: Editable?) {
        // The field is re-read after the max check, so the minimum is tested on whatever text the
        // field holds afterwards.
        StringUtil.checkInputMaxSize(
            editText, editText.text.toString(), fragment.nameMaxSize
        )
        button.isEnabled =
                StringUtil.getActualBytes(editText.text.toString()) >= fragment.nameMinSize
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
    }
}
