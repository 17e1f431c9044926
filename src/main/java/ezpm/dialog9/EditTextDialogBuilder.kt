/*
 * Builds an AlertDialog holding one text field, with an optional hint, input type, filters and
 * password masking. The setters fill fields or the AlertDialog.Builder. createDialog reads them
 * once to inflate the layout and create the dialog, and showWithText sets the text and shows it,
 * so calls go setters, then createDialog, then showWithText. Text edits, clear-icon taps, checkbox
 * changes and the positive button go to shared listener objects that receive this builder and a
 * numeric code.
 */
package ezpm.dialog9

import android.app.AlertDialog
import android.content.Context
import android.text.InputFilter
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.hikvision.hikconnect.axiom2.R

class EditTextDialogBuilder(@JvmField val context: Context, @JvmField val listener: ConfirmCallback) {

    @JvmField var editText: EditText? = null
    @JvmField var hintText: String? = null
    @JvmField var rootView: View? = null
    @JvmField var alertDialog: AlertDialog? = null
    @JvmField val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(context)
    @JvmField var maxLength: Int = 32
    @JvmField var inputFilters: Array<InputFilter>? = null
    @JvmField var allowEmptyFlag: Boolean = false
    @JvmField var checkInput: Boolean = false
    @JvmField var messageView: TextView? = null
    @JvmField var clearIcon: ImageView? = null
    @JvmField var inputType: Int? = null
    @JvmField var passwordCheckBox: CheckBox? = null
    @JvmField var passwordMode: Boolean = false
    @JvmField val cancelableOnBackPress: Boolean = true
    @JvmField val canceledOnTouchOutside: Boolean = true

    /**
     * Settings changed after this call do not reach the dialog already created.
     */
    fun createDialog() {
        val inflater = LayoutInflater.from(context)
        rootView = inflater.inflate(R.layout.edit_name_dialog_layout_axiom2_component, null)

        editText = rootView!!.findViewById(R.id.et_text)
        clearIcon = rootView!!.findViewById(R.id.iv_delete)
        passwordCheckBox = rootView!!.findViewById(R.id.pwd_status_cb_keypad)
        messageView = rootView!!.findViewById(R.id.message1)

        editText!!.addTextChangedListener(TextChangeWatcher(this, 22))
        clearIcon!!.setOnClickListener(ViewClickDispatcher(this, 18))
        passwordCheckBox?.setOnCheckedChangeListener(CheckedChangeDispatcher(this, 9))
        editText!!.setHint(hintText)

        dialogBuilder.setView(rootView)

        // An unset inputType or inputFilters leaves the layout's own value; setFilters replaces
        // the whole filter array.
        if (inputType != null) {
            editText!!.setInputType(inputType!!)
        }

        if (inputFilters != null) {
            editText!!.setFilters(inputFilters!!)
        }

        messageView?.setVisibility(View.GONE)

        // Password mode swaps the clear icon for the show-password checkbox and masks the text.
        if (passwordMode) {
            clearIcon?.setVisibility(View.GONE)
            passwordCheckBox?.setVisibility(View.VISIBLE)
            editText?.setTransformationMethod(PasswordTransformationMethod.getInstance())
        }

        dialogBuilder.setCancelable(cancelableOnBackPress)
        alertDialog = dialogBuilder.create()
        alertDialog?.setCanceledOnTouchOutside(canceledOnTouchOutside)
    }

    /**
     * The argument is passed to getString, so it must be a string resource id.
     */
    fun setHint(resIdOrValue: Int) {
        hintText = context.getString(resIdOrValue)
    }

    fun setNegativeButton(textResIdOrValue: Int) {
        dialogBuilder.setNegativeButton(textResIdOrValue, EditDialogNegativeListener(this))
    }

    fun setPositiveButton(textResIdOrValue: Int) {
        dialogBuilder.setPositiveButton(textResIdOrValue, DialogClickDispatcher(this, 25))
    }

    fun setTitle(title: String) {
        dialogBuilder.setTitle(title)
    }

    /**
     * Null or empty text clears whatever a previous show left in the field; alertDialog is null,
     * and this throws, unless createDialog has run.
     */
    fun showWithText(initialText: String?) {
        if (initialText == null || initialText.length == 0) {
            editText?.setText("")
        } else {
            editText?.setText(initialText)
        }
        alertDialog!!.show()
    }
}
