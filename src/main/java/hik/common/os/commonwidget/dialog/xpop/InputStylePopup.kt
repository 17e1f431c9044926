/*
 * Shows a bottom popup with a title, an optional description, one text input and a confirm button,
 * and masks the input when inputType is PASSWORD. onCreate binds each view from the inflated
 * layout and sets the root height from dialogHeight or getDialogHeight. It also registers a
 * soft-keyboard listener that resizes the root layout as the keyboard opens and closes. Confirm
 * hands the typed string to inputDataListener before dismissing. The close icon dismisses first
 * and then calls closeListener. hidePassword holds the masking state that both onCreate and the
 * toggle read and change.
 */
package hik.common.os.commonwidget.dialog.xpop

import android.annotation.SuppressLint
import android.app.Activity
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.KeyboardUtils
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.util.Util

/**
 * The context must be an Activity, because onCreate casts it to register the keyboard listener on
 * its window.
 */
@SuppressLint("ViewConstructor")
class InputStylePopup(
    context: Activity,
    private val title: String,
    private val titleDes: String? = null,
    private val titleDesSpannableString: SpannableStringBuilder?,
    private val editHint: String,
    private val buttonString: String,
    private val require: Boolean,
    private val dialogHeight: Int? = null,
    private val inputType: Popup.InputType = Popup.InputType.TEXT,
    private val layoutCallback: ((EditText, TextView, AppCompatButton) -> Unit)? = null,
    /** 点击确认后，回显用户输入数据 **/
    private val inputDataListener: ((String) -> Unit)? = null,
    private val closeListener: (() -> Unit)? = null,
) : BottomPopupView(context) {

    private var hidePassword = false // 是否隐藏键入的文字

    private fun onCloseClick(view: View) {
        dismiss()
        closeListener?.invoke()
    }


    /**
     * Each call flips between masked and plain text and updates hidePassword to match. It then
     * moves the cursor back to the end of the text.
     */
    private fun togglePasswordVisibility(editText: EditText, view: View) {
        if (this.hidePassword) {
            editText.transformationMethod = HideReturnsTransformationMethod.getInstance()
            this.hidePassword = false
        } else {
            editText.transformationMethod = PasswordTransformationMethod.getInstance()
            this.hidePassword = true
        }
        editText.setSelection(editText.text.length)
    }


    private fun onInputConfirmClick(editText: EditText, view: View) {
        inputDataListener?.invoke(editText.text.toString())
        dismiss()
    }

    /**
     * A keyboard height above zero shrinks the root layout, and zero or less restores the full
     * height. Both changes are posted to the layout's message queue instead of being applied
     * inside the keyboard callback.
     */
    private fun postLayoutAdjust(layout: LinearLayout, popup: InputStylePopup, keyboardHeight: Int) {
        if (keyboardHeight > 0) {
            layout.post {
                adjustLayoutHeight(layout, popup, keyboardHeight)
            }
        } else {
            layout.post {
                setFullDialogHeight(layout, popup)
            }
        }
    }

    private fun setFullDialogHeight(layout: LinearLayout, popup: InputStylePopup) {
        val layoutParams = layout.layoutParams
        val dialogHeight = popup.dialogHeight ?: getDialogHeight(popup.context)
        layoutParams.height = dialogHeight
        layout.layoutParams = layoutParams
    }

    /**
     * The dialog shrinks by the keyboard height but never below 302 dp. For example, with a 1500
     * px dialog and 302 dp = 906 px, a 500 px keyboard gives 594 >= 500, so the height is 1000 px.
     * A 700 px keyboard fails that test, so the height stays at 906 px.
     */
    private fun adjustLayoutHeight(layout: LinearLayout, popup: InputStylePopup, keyboardHeight: Int) {
        val layoutParams = layout.layoutParams
        val dialogHeight = popup.dialogHeight ?: getDialogHeight(popup.context)
        layoutParams.height = if ((dialogHeight - Util.dp2px(
                popup.context,
                302f
            )) >= keyboardHeight
        ) {
            dialogHeight - keyboardHeight
        } else {
            Util.dp2px(popup.context, 302f)
        }
        layout.layoutParams = layoutParams
    }

    override fun getImplLayoutId(): Int {
        return R.layout.os_cw_input_style_popup
    }

    override fun onCreate() {
        val rootLayout = findViewById<LinearLayout>(R.id.rootLayout)

        val closeIv = findViewById<ImageView>(R.id.closeIv)
        val titleTv = findViewById<TextView>(R.id.titleTv)
        val titleDesTv = findViewById<TextView>(R.id.titleDes)
        val clearEditText = findViewById<EditText>(R.id.clearEditText)
        val confirmButton = findViewById<AppCompatButton>(R.id.btn)
        val requireTv = findViewById<ImageView>(R.id.requireTv)
        val errorTipTv = findViewById<TextView>(R.id.errorTipTv)

        val switchHideIv = findViewById<ImageView>(R.id.iv_switch_hide)


        if (inputType == Popup.InputType.PASSWORD) {
            switchHideIv.visibility = View.VISIBLE
        } else {
            switchHideIv.visibility = View.GONE
        }


        // 如果title描述为空则为gone
        if (titleDes.isNullOrEmpty() && titleDesSpannableString == null) {
            titleDesTv.visibility = View.GONE
        } else {
            titleDesTv.visibility = View.VISIBLE
        }

        titleTv.text = title
        clearEditText.hint = editHint
        // When both description forms are set, the spannable one wins over the plain string.
        if (titleDesSpannableString != null) {
            titleDesTv.text = titleDesSpannableString
        } else if (titleDes != null) {
            titleDesTv.text = titleDes
        }

        // INVISIBLE instead of GONE keeps the marker's space when the field is not required.
        if (require) {
            requireTv.visibility = VISIBLE
        } else {
            requireTv.visibility = INVISIBLE
        }
        confirmButton.text = buttonString
        closeIv.setOnClickListener { onCloseClick(it) }

        // The starting height follows the same rule as setFullDialogHeight: dialogHeight when it
        // is given, otherwise getDialogHeight(context).
        val layoutParams = rootLayout.layoutParams
        layoutParams.height = dialogHeight ?: getDialogHeight(context)
        rootLayout.layoutParams = layoutParams

        // When layoutCallback is given, no watcher is added here. Enabling the button is then left
        // to that callback, which receives the edit text, the error tip and the button.
        confirmButton.isEnabled = clearEditText.text.isNotEmpty()
        if (layoutCallback == null) {
            clearEditText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable?) {
                    confirmButton.isEnabled = !s.isNullOrEmpty()
                }
            })
        }

        layoutCallback?.invoke(clearEditText, errorTipTv, confirmButton)

        confirmButton.setOnClickListener { onInputConfirmClick(clearEditText, it) }

        switchHideIv.setOnClickListener { togglePasswordVisibility(clearEditText, it) }

        // A password field starts masked with hidePassword set to true, so the first tap on the
        // toggle reveals the text.
        if (inputType == Popup.InputType.PASSWORD) {
            hidePassword = true
            clearEditText.transformationMethod = PasswordTransformationMethod.getInstance()
            clearEditText.setSelection(clearEditText.text.length)
        }

        // The listener passes the current keyboard height on each change, and postLayoutAdjust
        // uses it to pick between shrinking the root layout and restoring it.
        val activity = context as Activity
        KeyboardUtils.registerSoftInputChangedListener(activity.window, this) { height ->
            postLayoutAdjust(rootLayout, this, height)
        }
    }

    override fun beforeShow() {

    }

}
