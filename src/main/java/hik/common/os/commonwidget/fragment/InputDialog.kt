/*
 * Shows a dialog fragment whose content and behaviour all come from a Builder: title and subtitle,
 * a chosen number of text fields, button labels and listeners, and cancel rules. Callers chain the
 * Builder's setters, call build() to wrap it in an InputDialog, then call show(), which hands the
 * fragment to Util for display. When the framework asks for the dialog, onCreateDialog inflates
 * the layout, wires cancel and back-key handling, and initView adds one edit field per input,
 * passing each to the LayoutCallback. Confirming collects the edit fields' texts in child order
 * and passes them, with the dialog, to the positive listener.
 */
package hik.common.os.commonwidget.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.type.EditType
import hik.common.os.commonwidget.util.Util

class InputDialog(builder: Builder) : DialogFragment() {
    /**
     * Set once by the init block from the constructor argument and read from onCreateDialog, the
     * click handlers and the companion helpers.
     */
    private lateinit var mBuilder: Builder
    private fun initView(rootView: View, dialog: Dialog) {
        val titleTv = rootView.findViewById<TextView>(R.id.titleTv)
        val subTitleTv = rootView.findViewById<TextView>(R.id.subTitleTv)
        val midLl = rootView.findViewById<LinearLayout>(R.id.midLl)
        // An empty title hides the view with GONE, so it takes no space; the subtitle below
        // follows the same rule.
        if (mBuilder.mTitleText.isEmpty()) {
            titleTv.visibility = View.GONE
        } else {
            titleTv.visibility = View.VISIBLE
            titleTv.text = mBuilder.mTitleText
        }
        if (mBuilder.mSubTitleText.isEmpty()) {
            subTitleTv.visibility = View.GONE
        } else {
            subTitleTv.visibility = View.VISIBLE
            subTitleTv.text = mBuilder.mSubTitleText
        }

        //then create view by input number
        val mInflater = LayoutInflater.from(rootView.context)
        // Each pass inflates one field and attaches it at the end of midLl. The callback reads
        // child i + 2, so two views are expected ahead of the first field: i = 0 gives child 2 and
        // i = 1 gives child 3. The cast requires the inflated layout's root to be an
        // AppCompatEditText.
        for (i in 0 until mBuilder.mInputsNumbers) {
            // Any type other than GRAY_BG, including the default UNDER_LINE, uses the underline
            // layout.
            if (mBuilder.mEditType == EditType.GRAY_BG) {
                mInflater.inflate(R.layout.os_cw_input_edit_gray, midLl)
                mBuilder.mLayoutCallback?.onEditCreated(i, midLl.getChildAt(i + 2) as AppCompatEditText)
            } else {
                mInflater.inflate(R.layout.os_cw_input_edit_gray_underline, midLl)
                mBuilder.mLayoutCallback?.onEditCreated(i, midLl.getChildAt(i + 2) as AppCompatEditText)
            }
        }
        val horizontalBtnLayout = rootView.findViewById<LinearLayout>(R.id.horizontalBtnLayout)
        val verticalBtnLayout = rootView.findViewById<LinearLayout>(R.id.verticalBtnLayout)
        // Only one of the two button rows is shown at a time, chosen by the Builder flag.
        if (mBuilder.mIsVerticalBtn) {
            verticalBtnLayout.visibility = View.VISIBLE
            horizontalBtnLayout.visibility = View.GONE
        } else {
            verticalBtnLayout.visibility = View.GONE
            horizontalBtnLayout.visibility = View.VISIBLE
        }
        //init btn
        val leftBtn = rootView.findViewById<Button>(R.id.leftBtn)
        leftBtn.text = mBuilder.mLeftBtnText
        // The negative path runs the caller's listener first and then dismisses the fragment.
        leftBtn.setOnClickListener { onLeftButtonClick(this@InputDialog, it) }
        val rightBtn = rootView.findViewById<Button>(R.id.rightBtn)
        rightBtn.text = mBuilder.mRightBtnText
        // The positive path does not dismiss; the listener receives the dialog and can close it
        // itself.
        rightBtn.setOnClickListener { confirmWithInputs(midLl, dialog) }
        val topBtn = rootView.findViewById<Button>(R.id.topBtn)
        topBtn.text = mBuilder.mRightBtnText
        // The top button shows the positive label and collects the inputs the same way as the
        // right button.
        topBtn.setOnClickListener { confirmWithInputsCopy(midLl, dialog) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val rootView = LayoutInflater.from(context).inflate(R.layout.os_cw_input_dialog, null)
        val dialog = Dialog(requireActivity(), R.style.os_cw_prompt_dialog)
        val colorDrawable = ColorDrawable(Color.TRANSPARENT)
        dialog.window?.setBackgroundDrawable(colorDrawable)
        // A window feature has to be requested before setContentView, so this call must stay ahead
        // of the next line.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(rootView)
        dialog.setCancelable(mBuilder.mIsCancelable)
        dialog.setCanceledOnTouchOutside(mBuilder.mIsCancelableOnTouchOutSide)
        // Cancels that the framework handles, such as a touch outside the dialog, reach the
        // caller's cancel listener here.
        dialog.setOnCancelListener { onCancelDialog(this, it) }
        // The back key is routed through onBackKeyCancel, so it obeys mIsCancelable instead of the
        // default handling.
        dialog.setOnKeyListener { di, keyCode, _ -> onBackKeyCancel(this, di, keyCode) }
        initView(rootView, dialog)
        return dialog
    }

    fun show(fragmentManager: FragmentManager) {
        Util.showDialogFragment(this, fragmentManager, "InputDialog")
    }

    private fun confirmWithInputsCopy(layout: LinearLayout, dialog: Dialog) {
        val list: MutableList<String> = ArrayList()
        var i = 0
        val len = i + layout.childCount
        // The index is incremented before getChildAt, so the children read are 1 through
        // childCount. With 4 children the calls are getChildAt(1) to getChildAt(4); the last
        // returns null and fails the EditText check, and index 0 is never read.
        while (i++ < len) {
            val view = layout.getChildAt(i)
            if (view is EditText) {
                list.add(view.text.toString())
            }
        }
        // The texts are spread into the vararg in child order; if no EditText is found, the
        // listener is called with no strings.
        mBuilder.mRightBtnClickListener?.onClick(dialog, *list.toTypedArray())
    }

    private fun confirmWithInputs(layout: LinearLayout, dialog: Dialog) {
        val list: MutableList<String> = ArrayList()
        var i = 0
        val len = i + layout.childCount
        while (i++ < len) {
            val view = layout.getChildAt(i)
            if (view is EditText) {
                list.add(view.text.toString())
            }
        }
        mBuilder.mRightBtnClickListener?.onClick(dialog, *list.toTypedArray())
    }

    fun interface ClickExListener {
        fun onClick(dialog: Dialog, vararg inputResource: String)
    }

    fun interface LayoutCallback {
        fun onEditCreated(index: Int, edit: AppCompatEditText)
    }

    class Builder {
        internal var mRightBtnClickListener: ClickExListener? = null
        internal var mCancelListener: DialogInterface.OnCancelListener? = null
        internal var mLayoutCallback: LayoutCallback? = null
        internal var mLeftBtnClickListener: View.OnClickListener? = null
        internal var mTitleText = ""
        internal var mSubTitleText = ""
        internal var mLeftBtnText = ""
        internal var mRightBtnText = ""
        /**
         * Any value of zero or less gives an empty range in initView, so no fields are added.
         */
        internal var mInputsNumbers = 1
        internal var mIsVerticalBtn = false
        internal var mIsCancelable = true
        internal var mIsCancelableOnTouchOutSide = true
        internal var mEditType = EditType.UNDER_LINE

        fun setVerticalBtn(isVerticalBtn: Boolean): Builder {
            mIsVerticalBtn = isVerticalBtn
            return this
        }

        fun setEditType(type: EditType): Builder {
            mEditType = type
            return this
        }

        fun setLayoutCallback(callback: LayoutCallback): Builder {
            mLayoutCallback = callback
            return this
        }

        fun setNegativeBtnClickListener(listener: View.OnClickListener?): Builder {
            mLeftBtnClickListener = listener
            return this
        }

        fun setInputNumbers(numbers: Int): Builder {
            mInputsNumbers = numbers
            return this
        }

        fun setPositiveBtnClickListener(listener: ClickExListener?): Builder {
            mRightBtnClickListener = listener
            return this
        }

        fun setCancelListener(listener: DialogInterface.OnCancelListener?): Builder {
            mCancelListener = listener
            return this
        }

        /**
         * With cancelable set to false, the back key is also consumed without closing the dialog.
         */
        fun setCancelable(cancelable: Boolean, canceledOnTouchOutside: Boolean): Builder {
            mIsCancelable = cancelable
            mIsCancelableOnTouchOutSide = canceledOnTouchOutside
            return this
        }

        fun setPositiveBtnText(text: String): Builder {
            mRightBtnText = text
            return this
        }

        fun setNegativeBtnText(text: String): Builder {
            mLeftBtnText = text
            return this
        }

        fun setTitle(title: String): Builder {
            mTitleText = title
            return this
        }

        fun setSubTitle(subTitle: String): Builder {
            mSubTitleText = subTitle
            return this
        }

        fun build(): InputDialog {
            return InputDialog(this)
        }
    }

    companion object {
        /**
         * The caller's listener runs before the dismiss, while the dialog is still showing.
         */
        private fun onCancelDialog(dialog: InputDialog, di: DialogInterface) {
            dialog.mBuilder.mCancelListener?.onCancel(di)
            di.dismiss()
        }

        internal fun onLeftButtonClick(dialog: InputDialog, view: View) {
            dialog.mBuilder.mLeftBtnClickListener?.onClick(view)
            dialog.dismiss()
        }

        /**
         * Returns true for every back-key event, so the dialog's default back handling never runs.
         * Cancel and dismiss happen only when mIsCancelable is set. Other keys return false and
         * pass through.
         */
        private fun onBackKeyCancel(dialog: InputDialog, di: DialogInterface, keyCode: Int): Boolean {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (dialog.mBuilder.mIsCancelable) {
                    dialog.mBuilder.mCancelListener?.onCancel(di)
                    di.dismiss()
                }
                return true
            }
            return false
        }
    }

    init {
        mBuilder = builder
    }
}
