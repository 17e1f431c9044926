package ezpm.dialog9

import android.content.DialogInterface
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.CompoundButton
import hik.common.os.axalarmmodule.common.utils.StringUtil

/*
 * The listeners EditTextDialogBuilder puts on its views and buttons (the same behaviour as the
 * axalarm module's EditNameDialog). kind is kept as the builder passes it.
 */

/**
 * Input watcher: keeps the text within maxLength (UTF-8 bytes, or characters when checkInput is
 * set; one character is dropped per pass) and shows the clear icon while there is text, except
 * in password mode.
 */
class TextChangeWatcher(@JvmField val builder: EditTextDialogBuilder, @JvmField val kind: Int) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        val text = s?.toString() ?: ""
        StringUtil.checkInputMaxSize(builder.editText, text, builder.maxLength, builder.checkInput)
        if (!builder.passwordMode) {
            builder.clearIcon?.visibility = if (text.isEmpty()) View.INVISIBLE else View.VISIBLE
        }
    }
}

/** Clear icon: empties the input. */
class ViewClickDispatcher(@JvmField val builder: EditTextDialogBuilder, @JvmField val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        builder.editText?.setText("")
    }
}

/** Password eye: checked masks the text, unchecked shows it; the cursor goes back to the end. */
class CheckedChangeDispatcher(@JvmField val builder: EditTextDialogBuilder, @JvmField val kind: Int) :
    CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        val editText = builder.editText ?: return
        editText.transformationMethod =
            if (isChecked) PasswordTransformationMethod.getInstance() else HideReturnsTransformationMethod.getInstance()
        editText.setSelection(editText.text?.toString()?.length ?: 0)
    }
}

/** Negative button: closes the dialog; the builder's callback is told nothing. */
class EditDialogNegativeListener(@JvmField val builder: EditTextDialogBuilder) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        dialog?.dismiss()
    }
}

/** Positive button: hands the entered text to the builder's callback. */
class DialogClickDispatcher(@JvmField val builder: EditTextDialogBuilder, @JvmField val kind: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        builder.listener.confirm(builder.editText!!.text.toString())
    }
}
