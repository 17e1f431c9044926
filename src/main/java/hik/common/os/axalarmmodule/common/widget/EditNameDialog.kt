/*
 * Builds and shows an AlertDialog holding one text field for entering a name, with an optional
 * password mode. Setters only record options or forward them to an AlertDialog.Builder, so they
 * must all run before build(), which inflates the layout, wires the text watcher and creates the
 * dialog; show() needs build() to have run first. The watcher trims input past a character or byte
 * limit and strips disallowed characters, and the listener gets the text on confirm or a cancel
 * call. The CheckText button variants set the dialog's mShowing flag by reflection so that confirm
 * with empty text leaves it open.
 */
package hik.common.os.axalarmmodule.common.widget

import android.app.AlertDialog
import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.StringRes

import hik.common.os.axalarmmodule.common.R
import hik.common.os.axalarmmodule.common.utils.StringUtil

import java.lang.reflect.Field

class EditNameDialog(private val context: Context, private val listener: OnClickListener) {

    private var view: View? = null
    private val builder: AlertDialog.Builder = AlertDialog.Builder(context)
    /**
     * Upper bound checked in afterTextChanged: a character count when limitLength is true,
     * otherwise compared against the value StringUtil.getActualBytes returns.
     */
    private var max = 32
    private var cancelable = true
    private var cancelOnTouchOutside = true
    private var tvMessage: TextView? = null
    private var textHint: String? = null
    private var message: String? = null
    private var inputType: Int? = null
    private var inputFilters: Array<InputFilter>? = null
    private var ivDelete: ImageView? = null
    private var editText: EditText? = null
    private var pwdCb: CheckBox? = null
    private var editDialog: AlertDialog? = null
    /**
     * Password mode hides the delete icon, shows the visibility checkbox and starts masked; it
     * also stops the watcher from toggling the delete icon.
     */
    private var onlyPwdIcon: Boolean = false

    /**
     * Picks the character rule: false removes the character at the index
     * StringUtil.containsInvalidChar reports, true strips a fixed set of path and markup symbols.
     */
    private var oblatixName = false

    /**
     * Set only by setLimitLength and never cleared, so after that call max counts characters.
     */
    private var limitLength = false

    // 用于修改 AlertDialog 的 mShowing 字段，达到点击确定按钮不关闭弹框的能力
    private fun checkText(text: String?) {
        val field: Field?
        try {
            // getDeclaredField ignores inherited fields, so the lookup runs on the superclass of
            // the dialog's runtime class.
            var superclass:Class<*>?= editDialog?.javaClass?.superclass
           field = superclass?.getDeclaredField("mShowing")
            field?.run {
                isAccessible = true
            }
            // Empty or null text writes false, so the dismiss that follows the button click is
            // skipped; non-empty text writes true and the dialog closes as usual.
            field?.set(editDialog, text.isNullOrEmpty().not())
            field?.run {
                isAccessible = false
            }
            // Once the pending dismiss has been skipped, mShowing is set back to true so that
            // back, outside taps and other buttons can still close the dialog.
            if (text.isNullOrEmpty()) {
                // post queues the reset behind the current click handling instead of running it
                // inline.
                view?.post { setDialogDismiss() }
            }
        } catch (e: Exception) {
            // Any reflection failure leaves mShowing untouched, so the dialog simply closes on
            // confirm.
            return
        }
    }

    // Restores mShowing so that the dialog can be dismissed again
    private fun setDialogDismiss(){
        val field: Field?
        try {
            var superclass:Class<*>?= editDialog?.javaClass?.superclass
            field = superclass?.getDeclaredField("mShowing")
            field?.run { isAccessible = true }
            field?.set(editDialog, true)
            field?.run { isAccessible = false }
        } catch (e: Exception) {
        }
    }
    fun getDialog(): AlertDialog? {
        return editDialog
    }

    /**
     * Inflates a new view and creates a new dialog on each call, replacing the earlier references.
     */
    fun build(): EditNameDialog = apply {
        view =
            LayoutInflater.from(context).inflate(R.layout.edit_name_dialog_layout_axalarmmodule_common, null)

        editText = view!!.findViewById(R.id.et_text)
        ivDelete = view!!.findViewById(R.id.iv_delete)
        pwdCb = view!!.findViewById(R.id.pwd_status_cb_keypad)
        tvMessage = view!!.findViewById(R.id.message1)
        editText!!.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                var key: String = s.toString()

                val length: Int = if (limitLength) {
                    key.length
                } else {
                    StringUtil.getActualBytes(key)
                }
                // Drops the last character and calls setText, which re-enters this watcher; the
                // loop repeats until the length fits. Example: with setLimitLength(5), pasting
                // seven characters takes two passes to reach five. The final character is removed
                // wherever the cursor was.
                if (length > max) {
                    key = key.substring(0, key.length - 1)
                    editText!!.run {
                        setText(key)
                        editText!!.setSelection(this.text.toString().length)
                    }
                } else if (key.isNotEmpty()){
                    // A negative index means nothing was found. Only the one character at index is
                    // removed per pass, and setText re-enters the watcher to catch the next; if
                    // the character at index 2 of "abXc" is the invalid one, "abc" remains.
                    val index: Int = StringUtil.containsInvalidChar(key)
                    if (oblatixName.not() && index >= 0) {
                        var topText = key.substring(0, index)
                        if (index + 1 < key.length) {
                            topText += key.substring(index + 1, key.length)
                        } else {
                            topText += ""
                        }

                        editText!!.run {
                            setText("$topText")
                            editText!!.setSelection(this.text.toString().length)
                        }
                    } else if (oblatixName && key.matches("^.*[\\\\/:\\*\\?\"<>\\|'%&]+.*$".toRegex())) {
                        key = key.replace("[\\\\/:\\*\\?\"<>\\|'%&]".toRegex(), "")
                        editText!!.run {
                            setText(key)
                            editText!!.setSelection(this.text.toString().length)
                        }
                    }
                }
                // In password mode the icon stays gone as build() set it.
                if (onlyPwdIcon.not()) {
                    ivDelete!!.visibility = if (key.isEmpty()) View.INVISIBLE else View.VISIBLE
                }

            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
        ivDelete!!.setOnClickListener {
            editText!!.setText("")
        }

        pwdCb?.setOnCheckedChangeListener { _, isChecked ->
            editText?.apply {

                // Checked masks the text; unchecked shows it in plain form.
                transformationMethod =
                    if (!isChecked) HideReturnsTransformationMethod.getInstance() else PasswordTransformationMethod.getInstance()
            }
            //设置光标
            editText?.apply {
                // Puts the caret back at the end of the current text after the transformation
                // changes.
                val length: Int = text?.toString()?.length ?: 0
                editText?.setSelection(length)
            }
        }

        editText!!.hint = textHint
        builder.setView(view)
        inputType?.let { editText!!.inputType = it }
        inputFilters?.let {
            // Filters act on each edit before the watcher sees the result, so both limits apply
            // together.
            editText!!.filters = inputFilters!!
        }
        // A custom message goes to the layout's own TextView, while setMessage fills the builder's
        // standard message area.
        if (!message.isNullOrEmpty()) {
            tvMessage?.visibility = View.VISIBLE
            tvMessage?.text = message
        } else {
            tvMessage?.visibility = View.GONE
        }

        if (onlyPwdIcon) {
            ivDelete?.visibility = View.GONE
            pwdCb?.visibility = View.VISIBLE
            editText?.transformationMethod = PasswordTransformationMethod.getInstance()
        }
        builder.setCancelable(cancelable)
        // create() applies the builder's current settings, so titles, messages or buttons set
        // after build() do not reach this dialog.
        editDialog = builder.create()
        editDialog?.setCanceledOnTouchOutside(cancelOnTouchOutside)
    }

    fun setCancelable(cancelable: Boolean): EditNameDialog = apply {
        this.cancelable = cancelable
    }

    fun setCanceledOnTouchOutside(cancelOnTouchOutside: Boolean): EditNameDialog = apply {
        this.cancelOnTouchOutside = cancelOnTouchOutside
    }

    fun setCustomMessage(message: String): EditNameDialog = apply {
        this.message = message
    }

    fun setOblatixName(oblatixName: Boolean): EditNameDialog = apply {
        this.oblatixName = oblatixName
    }

    fun setHint(@StringRes resourceId: Int): EditNameDialog = apply {
        textHint = context.getString(resourceId)
    }

    fun setInputFilters(inputFilters: Array<InputFilter>): EditNameDialog = apply {
        this.inputFilters = inputFilters
    }

    fun setInputType(inputType: Int): EditNameDialog = apply {
        this.inputType = inputType
    }

    /**
     * A null limit keeps the current max and does not change whether max counts characters or
     * bytes.
     */
    fun setLimit(limit: Int?): EditNameDialog = apply { limit?.run { max = this } }

    fun setLimitLength(limit: Int): EditNameDialog = apply {
        this.limitLength = true
        max = limit
    }

    fun setMessage(resourceId: Int): EditNameDialog = apply { builder.setMessage(resourceId) }

    fun setNegativeButton(@StringRes resourceId: Int): EditNameDialog = apply {
        builder.setNegativeButton(resourceId)
        { _, _ -> listener.cancel() }
    }

    /**
     * Sets mShowing back to true before cancel, so the dismiss after the click goes through even
     * if the flag is still false.
     */
    fun setNegativeButtonCheckText(@StringRes resourceId: Int): EditNameDialog = apply {
        builder.setNegativeButton(resourceId)
        { _, _ ->
            setDialogDismiss()
            listener.cancel()
        }
    }

    fun setOnlyPwdMode(): EditNameDialog = apply {
        onlyPwdIcon = true
    }

    fun setPositiveButton(@StringRes resourceId: Int): EditNameDialog = apply {
        // The dialog closes after every confirm here, empty text or not.
        builder.setPositiveButton(resourceId) { _, _ -> listener.confirm(editText!!.text.toString()) }
    }

    fun setPositiveButtonCheckText(@StringRes resourceId: Int): EditNameDialog = apply {
        builder.setPositiveButton(resourceId) { _, _ ->
            val nameStr: String? = editText?.text?.toString()
            // checkText runs before confirm, so the listener is called even when empty text keeps
            // the dialog open, and it may receive null.
            checkText(nameStr)
            listener.confirm(nameStr)
        }
    }

    fun setTitle(title: String): EditNameDialog = apply { builder.setTitle(title) }

    fun show(text: String? = null) {
        // setText re-runs the watcher, so preset text is also trimmed and cleaned and sets the
        // delete icon; null or empty clears text left from an earlier showing.
        if (text.isNullOrEmpty().not()) {
            editText?.setText(text)
        } else {
            editText?.setText("")
        }
        // Throws if build() has not been called.
        editDialog!!.show()
    }

    fun setHint(text: String): EditNameDialog = apply {
        this.textHint = text
    }

    fun setMessage(message: String): EditNameDialog = apply {
        builder.setMessage(message)
    }

    fun setNegativeButton(text: String): EditNameDialog = apply {
        builder.setNegativeButton(text) { _, _ -> listener.cancel() }
    }

    fun setNegativeButtonCheckText(text: String): EditNameDialog = apply {
        builder.setNegativeButton(text)
        { _, _ ->
            setDialogDismiss()
            listener.cancel()
        }
    }

    fun setPositiveButton(text: String): EditNameDialog = apply {
        builder.setPositiveButton(text) { _, _ -> listener.confirm(editText!!.text.toString()) }
    }

    fun setPositiveButtonCheckText(text: String): EditNameDialog = apply {
        builder.setPositiveButton(text) { _, _ ->
            val nameStr: String? = editText?.text?.toString()
            checkText(nameStr)
            listener.confirm(nameStr)
        }
    }

    fun setTitle(@StringRes titleId: Int): EditNameDialog = apply { builder.setTitle(titleId) }

    interface OnClickListener {
        fun cancel()
        fun confirm(text: String?)
    }

}
