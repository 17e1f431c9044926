/*
 * Shows a bottom action sheet dialog whose title, rows, colours and cancel behaviour all come from
 * a Builder. When the base class calls bindView, the dialog copies the builder's list and then
 * inflates one row per entry into a vertical container. The rows are, in order, an optional
 * positive row, the list rows and an optional negative row. Each row click passes the row's text
 * and a position to the click listener and then dismisses the dialog. bindDialog applies the
 * builder's cancel flags and sends system cancels and the back key to a separate DialogInterface
 * cancel listener.
 */
package hik.common.os.commonwidget.actionssheet

import android.app.Dialog
import android.content.DialogInterface
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.util.Util

/**
 * The dialog keeps a reference to the builder rather than a copy, so it reads every setting only
 * when bindDialog and bindView run.
 */
class ActionSheetAgain(
    private val builder: Builder
) : AbsBottomDialog() {
    /**
     * onCancel has an empty default body, so implementers only have to handle row clicks.
     */
    interface ActionSheetAgainClickListener {
        /**
         * 点击某个item的回调
         *
         * @param text  当前item的文字
         * @param index 当前item的游标，positiveText>moduleDatas>negativeText
         */
        fun onActionSheetAgainClick(text: String, index: Int)

        /**
         * 点击取消的回调
         */
        fun onCancel() {}
    }

    /**
     * Private copy of the builder's rows, filled by initData before initView reads it.
     */
    private val moduleDatas: MutableList<String> = ArrayList()
    override val layoutRes: Int = R.layout.os_cw_actionsheet_again

    /**
     * Clearing first means a repeated bind does not add the rows twice; a null builder list leaves
     * the copy empty.
     */
    private fun initData() {
        moduleDatas.clear()
        builder.moduleDatas?.let {
            moduleDatas.addAll(it)
        }
    }

    /**
     * Every row is inflated with attachToRoot false and then added explicitly, so rows appear in
     * the order they are added here; the positive and list rows are each followed by a spacer
     * view.
     */
    private fun initView(rootView: View) {
        val cancelTv = rootView.findViewById<TextView>(R.id.cancelTv)
        val titleTv = rootView.findViewById<TextView>(R.id.titleTv)
        val titleDesTv = rootView.findViewById<TextView>(R.id.titleDesTv)
        val actionLl = rootView.findViewById<LinearLayout>(R.id.actionLl)
        val line = rootView.findViewById<View>(R.id.line)
        var index = 0
        // This button calls the click listener's onCancel, not the DialogInterface cancel listener
        // used for back presses and outside touches.
        cancelTv.setOnClickListener {
            builder.listener?.onCancel()
            dismiss()
        }
        val context = rootView.context
        // The label is resolved at runtime through Util by its string key rather than from a
        // resource id.
        val cancel = Util.getStringByKey(context, "kOSCVGCancel")
        // TextUtils.isEmpty treats null and "" alike, so a null title and an empty title both hide
        // the view.
        titleTv.visibility =
            if (TextUtils.isEmpty(builder.title)) View.GONE else View.VISIBLE
        titleDesTv.visibility =
            if (TextUtils.isEmpty(builder.titleDes)) View.GONE else View.VISIBLE
        line.visibility =
            if (TextUtils.isEmpty(builder.titleDes)) View.GONE else View.VISIBLE
        line.visibility =
            if (TextUtils.isEmpty(builder.titleDes)) View.GONE else View.VISIBLE
        titleTv.text = if (builder.title == null) "" else builder.title
        titleDesTv.text = if (builder.titleDes == null) "" else builder.titleDes
        cancelTv.text = cancel
        // positiveText defaults to "", so the positive row appears only after setPositiveText is
        // given a non-empty string.
        if (builder.positiveText.isNotEmpty()) {
            val textView = layoutInflater.inflate(
                R.layout.os_cw_textview_panel_simple_item,
                actionLl,
                false
            ) as TextView
            textView.text = builder.positiveText
            textView.setTextColor(
                ContextCompat.getColor(requireContext(),
                    R.color.os_theme
                )
            )
            actionLl.addView(textView)
            actionLl.addView(
                layoutInflater.inflate(
                    R.layout.os_cw_space_panel_simple_item, actionLl, false
                )
            )
            ++index
            textView.setOnClickListener {
                builder.listener?.onActionSheetAgainClick(
                    builder.positiveText,
                    0
                )
                dismiss()
            }
        }
        if (moduleDatas.isNotEmpty()) {
            index += moduleDatas.size
            for ((i, modelText) in moduleDatas.withIndex()) {
                val textView = layoutInflater.inflate(
                    R.layout.os_cw_textview_panel_simple_item,
                    actionLl, false
                ) as TextView
                textView.text = modelText
                textView.setOnClickListener {
                    builder.listener?.onActionSheetAgainClick(
                        modelText,
                        if (builder.positiveText.isEmpty()) i else i + 1
                    )
                    dismiss()
                }
                actionLl.addView(textView)
                if (i < moduleDatas.size) {
                    actionLl.addView(
                        layoutInflater.inflate(
                            R.layout.os_cw_space_panel_simple_item, actionLl, false
                        )
                    )
                }
            }
        }
        if (builder.negativeText.isNotEmpty()) {
            val textView = layoutInflater.inflate(
                R.layout.os_cw_textview_panel_simple_item,
                actionLl,
                false
            ) as TextView
            textView.text = builder.negativeText
            textView.setTextColor(
                ContextCompat.getColor(requireContext(),
                    R.color.os_cw_alarm
                )
            )
            actionLl.addView(textView)
            textView.setOnClickListener {
                builder.listener?.onActionSheetAgainClick(
                    builder.negativeText,
                    index + 1
                )
                dismiss()
            }
        }
    }

    /**
     * The cancel flags are read from the builder at bind time, so they must be set before the
     * dialog is shown.
     */
    override fun bindDialog(dialog: Dialog) {
        dialog.setCancelable(builder.isCancelable)
        dialog.setCanceledOnTouchOutside(builder.isCancelableOnTouchOutSide)
        // Runs on a system cancel such as an outside touch, when that is allowed.
        dialog.setOnCancelListener { dialog1 ->
            builder.cancelListener?.onCancel(dialog1)
            dialog1.dismiss()
        }
        // The back key is always consumed, so when isCancelable is false pressing back does
        // nothing at all instead of falling through to default handling.
        dialog.setOnKeyListener { dialog12, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (builder.isCancelable) {
                    builder.cancelListener?.onCancel(dialog12)
                    dialog12.dismiss()
                }
                return@setOnKeyListener true
            }
            false
        }
    }

    /**
     * initData must run before initView, because initView builds its rows from moduleDatas.
     */
    override fun bindView(v: View) {
        initData()
        initView(v)
    }

    override val fragmentTag: String get() {
        return "ActionSheetAgain"
    }

    /**
     * The fields are internal, so only this module reads them; each setter returns the same
     * builder for chaining, and both cancel flags default to true.
     */
    class Builder {
        internal var title: String? = null
        internal var titleDes: String? = null
        internal var listener: ActionSheetAgainClickListener? = null
        internal var moduleDatas: List<String>? = null
        internal var negativeText: String = ""
        internal var positiveText: String = ""
        internal var isCancelable: Boolean = true
        internal var isCancelableOnTouchOutSide: Boolean = true
        internal var cancelListener: DialogInterface.OnCancelListener? = null

        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        fun setTitleDes(titleDes: String?): Builder {
            this.titleDes = titleDes
            return this
        }

        fun setActionSheetAgainClickListener(listener: ActionSheetAgainClickListener): Builder {
            this.listener = listener
            return this
        }

        fun setCancelListener(cancelListener: DialogInterface.OnCancelListener): Builder {
            this.cancelListener = cancelListener

            return this
        }

        fun setCancelable(cancelable: Boolean): Builder {
            isCancelable = cancelable
            return this
        }

        fun setCancelableOnTouchOutSide(cancelable: Boolean): Builder {
            isCancelableOnTouchOutSide = cancelable
            return this
        }

        fun setModuleDatas(datas: List<String>): Builder {
            this.moduleDatas = datas
            return this
        }

        fun setNegativeText(negativeText: String): Builder {
            this.negativeText = negativeText
            return this
        }

        fun setPositiveText(positiveText: String): Builder {
            this.positiveText = positiveText
            return this
        }

        /**
         * Hands this same builder to the dialog, so setter calls made before the dialog binds its
         * views are still picked up.
         */
        fun build(): ActionSheetAgain {
            return ActionSheetAgain(this)
        }
    }
}
