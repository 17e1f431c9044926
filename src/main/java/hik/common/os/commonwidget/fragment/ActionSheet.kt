/*
 * Shows a bottom-sheet dialog in one of three layouts, chosen by the builder's type. The simple
 * type is a list of tappable rows with an optional title, the scroll type is a wheel picker with
 * cancel and confirm buttons, and the confirm type is a tips panel with one action button. Builder
 * collects every setting and build() hands it to the constructor. layoutRes and initView both
 * branch on that same type. bindView first copies the list into mDatas and then wires the views
 * and sets the sheet height. Each button reports to Listener and then dismisses, while system
 * cancel goes to a separate DialogInterface listener.
 */
package hik.common.os.commonwidget.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.util.Util
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter
import hik.common.os.commonwidget.wheelview.widget.WheelView

/***
 *
 *      ActionBottomSheet
 * 0: 简单选择  title, list
 * 1: 滚动选择  list
 * 2: 确认类型  tips, operateText
 *
 */
@Deprecated(message = "ActionBottomSheet")
class ActionSheet<T>(builder: Builder<T>) : AbsBottomDialog() {


    /**
     * The builder is kept by reference, and initView writes the localized button labels back into
     * it.
     */
    private var mBuilder: Builder<T> = builder
    private val mDatas: ArrayList<T> = ArrayList()


    /**
     * The list is cleared before copying so that a repeated bindView does not duplicate rows. A
     * null list gives an empty sheet.
     */
    private fun initData() {
        mDatas.clear()
        mDatas.addAll(mBuilder.mListData ?: ArrayList())
    }

    private fun initView(rootView: View) {

        // These labels always replace whatever the builder held. They are looked up by the
        // companion's language keys.
        mBuilder.mCancelText = Util.getStringByKey(rootView.context, LANG_CANCEL_KEY)
        mBuilder.mPositiveText = Util.getStringByKey(rootView.context, LANG_OK_KEY)

        // Height is kept in dp and converted to pixels only at the end of initView.
        var height = 0f

        if (mBuilder.type == STYLE_DOUBLE_CONFIRM) {
            // A safe call is used here, so a layout without cancelTv just skips the cancel wiring.
            rootView.findViewById<TextView>(R.id.cancelTv)?.let {
                it.text = mBuilder.mCancelText
                it.setOnClickListener {
                    mBuilder.mListener?.onCancel()
                    this@ActionSheet.dismiss()
                }
            }
            rootView.findViewById<TextView>(R.id.actionTv).apply {
                text = mBuilder.mOperateText
                setOnClickListener {
                    // The confirm style has a single action, so it always reports index 0.
                    mBuilder.mListener?.onSelect(0)
                    this@ActionSheet.dismiss()
                }
            }
            rootView.findViewById<TextView>(R.id.tipsTv).apply {
                text = mBuilder.mTips
            }
            // The confirm panel uses a fixed height of 172 dp.
            height = 172f
        } else if (mBuilder.type == STYLE_SCROLL_SELECT) {
            val mWheelView: WheelView<T> = rootView.findViewById(R.id.wheelView)

            mWheelView.setWheelAdapter(ArrayWheelAdapter<T>(rootView.context))
            mWheelView.setWheelData(this.mDatas)
            mWheelView.setSkin(WheelView.Skin.None)
            // The wheel opens at the builder's index, which is 0 unless scrollSelect gave another.
            mWheelView.setSelection(mBuilder.mDefaultSelectedIndex)
            rootView.findViewById<TextView>(R.id.leftTv).apply {
                text = mBuilder.mCancelText
                setOnClickListener {
                    mBuilder.mListener?.onCancel()
                    this@ActionSheet.dismiss()
                }
            }

            rootView.findViewById<TextView>(R.id.rightTv).apply {
                text = mBuilder.mPositiveText
                setOnClickListener {
                    // A negative wheel position ignores the tap and leaves the sheet open.
                    if (mWheelView.currentPosition >= 0) {
                        mBuilder.mListener?.onSelect(mWheelView.currentPosition)
                        this@ActionSheet.dismiss()
                    }
                }
            }
            height = 258f
        } else {
            //取消
            rootView.findViewById<TextView>(R.id.cancelTv)?.let {
                it.text = mBuilder.mCancelText
                it.setOnClickListener {
                    mBuilder.mListener?.onCancel()
                    this@ActionSheet.dismiss()
                }
            }
            //action
            rootView.findViewById<LinearLayout>(R.id.actionLl).let {
                // One row is inflated per item, and its text comes from item.toString().
                mDatas.forEachIndexed { index, item ->
                    val inflaterView = layoutInflater.inflate(
                        R.layout.os_cw_textview_panel_simple_item, it, false
                    ) as TextView
                    inflaterView.text = item.toString()
                    // An index of -1, set by the shorter normalSelect, leaves every row
                    // unselected. Any other index marks only the matching row.
                    if (mBuilder.mDefaultSelectedIndex != -1) {
                        inflaterView.isSelected = index == mBuilder.mDefaultSelectedIndex
                    }
                    inflaterView.setOnClickListener {
                        mBuilder.mListener?.onSelect(index)
                        this@ActionSheet.dismiss()
                    }
                    it.addView(inflaterView)

                    //添加分隔
                    if (index < mDatas.size - 1) {
                        it.addView(
                            layoutInflater.inflate(
                                R.layout.os_cw_space_panel_simple_item, it, false
                            )
                        )
                    }
                }

            }

            //标题
            rootView.findViewById<LinearLayout>(R.id.titleLl).apply {
                var _height = 60f

                // The title bar shows only for a non-null, non-empty title and adds 57 dp to the
                // base of 60.
                if (mBuilder.mTitleText != null && !(mBuilder.mTitleText?.length == 0)) {
                    visibility = View.VISIBLE
                    findViewById<TextView>(R.id.titleTv).apply {
                        text = mBuilder.mTitleText
                    }
                    _height += 57
                } else {
                    visibility = View.GONE
                }
                // The result is 60 dp, plus 57 with a title, plus 49 per item, minus 1. For
                // example, a title with 3 items gives 60 + 57 + 147 - 1 = 263 dp.
                height = (_height + 49 * mDatas.size - 1)
            }
        }
        // dp2px needs a context. Without one, no height is applied.
        rootView.context?.let {
            setHeight(Util.dp2px(it, height))
        }
    }


    override val fragmentTag = "ActionPanel"

    /**
     * The layout follows the same type as initView, and any unknown type falls back to the simple
     * list.
     */
    override val layoutRes: Int get() {
        if (mBuilder.type == STYLE_DOUBLE_CONFIRM) return R.layout.os_cw_panel_double_confirm

        if (mBuilder.type == STYLE_SCROLL_SELECT) return R.layout.os_cw_panel_scroll_select

        return R.layout.os_cw_panel_simple_select
    }


    override fun bindDialog(dialog: Dialog) {
        dialog.setCancelable(mBuilder.mIsCancelable)
        dialog.setCanceledOnTouchOutside(mBuilder.mIsCancelableOnTouchOutSide)

        // System cancel goes to the builder's DialogInterface listener, not to Listener.onCancel.
        dialog.setOnCancelListener { dialogInterface ->
            mBuilder.mCancelListener?.onCancel(dialogInterface)
            dialogInterface.dismiss()
        }
        // Back is always consumed. When the dialog is not cancelable it does nothing, and other
        // keys pass through.
        dialog.setOnKeyListener { dialogInterface, keycode, _ ->
            if (keycode == KeyEvent.KEYCODE_BACK) {
                if (mBuilder.mIsCancelable) {
                    mBuilder.mCancelListener?.onCancel(dialogInterface)
                    dialogInterface.dismiss()
                }
                true
            } else false
        }
    }

    override fun bindView(v: View) {
        initData()

        initView(v)
    }


    /**
     * Each style method sets the type and overwrites the listener, so the last one called decides
     * the sheet.
     */
    class Builder<T> {
        internal var type: Int = STYLE_SIMPLE_SELECT

        internal var mListener: Listener? = null
        internal var mListData: List<T>? = null
        /**
         * The default of 0 applies to the scroll and confirm styles. normalSelect sets it itself.
         */
        internal var mDefaultSelectedIndex: Int = 0
        //对话框属性

        internal var mOperateText: String = ""

        internal var mCancelText: String = ""
        internal var mPositiveText: String = ""
        internal var mTips: String = ""
        internal var mTitleText: String? = null
        //对话框属性  使用默认的

        internal var mIsCancelable: Boolean = true
        internal var mIsCancelableOnTouchOutSide: Boolean = true
        internal var mCancelListener: DialogInterface.OnCancelListener? = null

        //确认对话框

        fun confirm(tips: String, operateText: String, listener: Listener): Builder<T> {
            // The confirm style ignores any list, so initData leaves mDatas empty unless an
            // earlier call set one.
            this.type =
                STYLE_DOUBLE_CONFIRM
            this.mTips = tips
            this.mOperateText = operateText

            this.mListener = listener
            return this
        }

        //普通选取
        fun normalSelect(title: String?, list: List<T>, listener: Listener): Builder<T> {
            this.type =
                STYLE_SIMPLE_SELECT
            this.mTitleText = title

            this.mListData = list
            this.mDefaultSelectedIndex = -1 //不做对比

            this.mListener = listener
            return this
        }

        /**
         * This overload marks the row at selectedIndex as selected. An index out of range marks
         * none.
         */
        fun normalSelect(
            title: String?,
            list: List<T>,
            selectedIndex: Int,
            listener: Listener
        ): Builder<T> {
            this.type =
                STYLE_SIMPLE_SELECT
            this.mTitleText = title

            this.mListData = list
            this.mDefaultSelectedIndex = selectedIndex

            this.mListener = listener
            return this
        }

        /**
         * The scroll style sets no title, so a title from an earlier normalSelect stays unused.
         */
        fun scrollSelect(list: List<T>, selectedIndex: Int, listener: Listener): Builder<T> {
            this.type =
                STYLE_SCROLL_SELECT
            this.mDefaultSelectedIndex = selectedIndex

            this.mListData = list

            this.mListener = listener
            return this
        }

        /**
         * Both flags are applied in bindDialog, and the cancelable flag also controls the back key
         * handler.
         */
        fun setCancelable(cancelable: Boolean, canceledOnTouchOutside: Boolean): Builder<T> {
            this.mIsCancelable = cancelable
            this.mIsCancelableOnTouchOutSide = canceledOnTouchOutside

            return this
        }

        fun setCancelListener(listener: DialogInterface.OnCancelListener?): Builder<T> {
            this.mCancelListener = listener;
            return this
        }

        fun build(): ActionSheet<T> {
            return ActionSheet<T>(this)
        }
    }

    /**
     * onSelect gets the position in the builder's list, and onCancel fires only from the sheet's
     * own cancel buttons.
     */
    interface Listener {
        fun onSelect(index: Int)
        fun onCancel()
    }

    companion object {
        /**
         * These keys are passed to Util.getStringByKey to fetch the cancel and OK labels.
         */
        const val LANG_CANCEL_KEY: String = "kOSCVGCancel"
        const val LANG_OK_KEY: String = "kOSCVGOK"

        /**
         * The type values are compared in layoutRes and initView. Both send values other than 1 or
         * 2 to the simple list.
         */
        internal val STYLE_SIMPLE_SELECT = 0
        internal val STYLE_SCROLL_SELECT = 1
        internal val STYLE_DOUBLE_CONFIRM = 2
    }

}
