/*
 * Shows a bottom sheet dialog in one of three styles picked by Builder.type: a list of tappable
 * rows, a wheel picker with cancel and OK, or a tip with cancel and an action button. Builder
 * collects the data, listeners and cancel flags, and build() hands that same builder to the sheet.
 * layoutRes picks the layout, bindDialog sets cancel and back-key handling, and bindView fills the
 * layout from the builder and sets the height in dp. Each button or row reports to Listener
 * through a small click class and then dismisses the sheet.
 */
package hik.common.os.commonwidget.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.view.KeyEvent
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.fragment.inner.AbsBottomDialog
import hik.common.os.commonwidget.util.Util
import hik.common.os.commonwidget.wheelview.adapter.ArrayWheelAdapter
import hik.common.os.commonwidget.wheelview.widget.WheelView

class ActionBottomSheet(
    builder: Builder,
) : AbsBottomDialog() {

    /**
     * The sheet keeps the Builder itself, so changes made to the builder after build() are seen
     * when the dialog and view are bound; the click classes read the listener through this field.
     */
    private var mBuilder: Builder = builder
    private var mDatas: ArrayList<Model> = ArrayList()
    
    /**
     * Unknown type values fall back to the simple layout, matching the else branch in initView.
     */
    override val layoutRes: Int get() {
        return when (mBuilder.type) {
            STYLE_SIMPLE_SELECT -> R.layout.os_cw_panel_simple_select
            STYLE_SCROLL_SELECT -> R.layout.os_cw_panel_scroll_select
            STYLE_DOUBLE_CONFIRM -> R.layout.os_cw_panel_double_confirm
            else -> R.layout.os_cw_panel_simple_select
        }
    }

    override val fragmentTag: String get() {
        return "ActionPanel"
    }

    override fun bindDialog(dialog: Dialog) {
        dialog.setCancelable(mBuilder.mIsCancelable)
        dialog.setCanceledOnTouchOutside(mBuilder.mIsCancelableOnTouchOutSide)
        // handleDialogKey returns true for back, so the dialog's own back handling does not run
        // and mCancelListener is reached from one path only; this path covers outside touches and
        // other cancels.
        dialog.setOnCancelListener { handleDialogCancel(it) }
        dialog.setOnKeyListener { di, keyCode, event -> handleDialogKey(di, keyCode, event) }
    }

    /**
     * Back is always consumed: when cancelable it calls mCancelListener and dismisses, otherwise
     * it does nothing, so the sheet stays open. Listener.onCancel is not called here.
     */
    private fun handleDialogKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mBuilder.mIsCancelable) {
                //用户监听
                mBuilder.mCancelListener?.onCancel(dialog)
                dialog.dismiss()
            }
            return true
        }
        // Keys other than back go on to the dialog's default handling.
        return false
    }

    private fun handleDialogCancel(dialog: DialogInterface) {
        //用户监听
        mBuilder.mCancelListener?.onCancel(dialog)
        dialog.dismiss()
    }

    override fun bindView(v: View) {
        // initData must run first because initView builds the rows and wheel from mDatas.
        initData()
        initView(v)
    }

    private fun initData() {
        // The builder's list replaces any earlier rows. A null list leaves it empty, so the simple
        // style shows only the cancel button and the base height.
        mDatas.clear()
        mDatas.addAll(mBuilder.mListData ?: ArrayList())
    }

    private fun initView(rootView: View) {
        // These two texts come from the language keys each time the view is bound, replacing
        // whatever the builder held.
        mBuilder.mCancelText = Util.getStringByKey(rootView.context, LANG_CANCEL_KEY)
        mBuilder.mPositiveText = Util.getStringByKey(rootView.context, LANG_OK_KEY)

        // Height is in dp and is converted to pixels only once, at the end.
        var height = 0f
        when (mBuilder.type) {
            STYLE_DOUBLE_CONFIRM -> {
                //二次确认弹窗
                height = 86f * 2
                // The cancel view is optional here, while actionTv and tipsTv are assumed present
                // in this layout.
                val cancelTv = rootView.findViewById<TextView>(R.id.cancelTv)
                cancelTv?.apply {
                    text = mBuilder.mCancelText
                    setOnClickListener(ActionBottomSheetClickListener(this@ActionBottomSheet, 0))
                }

                rootView.findViewById<TextView>(R.id.actionTv).apply {
                    text = mBuilder.mOperateText
                    // The action button reports onSelect(0), so a confirm sheet signals its action
                    // as a selection of index 0.
                    setOnClickListener(ActionBottomSheetClickListener(this@ActionBottomSheet, 1))
                }

                rootView.findViewById<TextView>(R.id.tipsTv).apply {
                    text = mBuilder.mTips
                }
            }

            STYLE_SCROLL_SELECT -> {
                //滚动选项选择弹窗
                height = 258f
                val wheelView = rootView.findViewById<WheelView<String>>(R.id.wheelView).apply {
                    setWheelAdapter(ArrayWheelAdapter<String>(rootView.context))
                    // Only each Model's text goes to the wheel; isHighlight has no effect in this
                    // style.
                    setWheelData(mDatas.map { it.data })
                    setSkin(WheelView.Skin.Holo)
                    setSelection(mBuilder.mDefaultSelectedIndex)
                }
                rootView.findViewById<TextView>(R.id.leftTv).apply {
                    text = mBuilder.mCancelText
                    setOnClickListener(ActionBottomSheetClickListener(this@ActionBottomSheet, 2))
                }

                rootView.findViewById<TextView>(R.id.rightTv).apply {
                    text = mBuilder.mPositiveText
                    // The OK button reads the wheel's position at click time, not the default
                    // index.
                    setOnClickListener(WheelConfirmClickDispatcher(wheelView, this@ActionBottomSheet))
                }
            }

            else -> {
                //普通选择弹窗
                rootView.findViewById<TextView>(R.id.cancelTv)?.apply {
                    text = mBuilder.mCancelText
                    setOnClickListener(ActionBottomSheetClickListener(this@ActionBottomSheet, 3))
                }
                // 60 dp base for the cancel area before rows and title are added.
                var _height = 60.0f

                //autoItem
                val actionLl = rootView.findViewById<LinearLayout?>(R.id.actionLl)!!
                // index is passed and then incremented, so rows get 0, 1, 2 and so on, matching
                // their position in mDatas.
                var index = 0
                mDatas.forEach{ model->
                    val itemView = layoutInflater.inflate(R.layout.os_cw_textview_panel_simple_item, actionLl, false) as TextView
                    itemView.setTextColor(ContextCompat.getColor(requireContext(), if(model.isHighlight) hik.common.os.skinmanagement.R.color.os_theme else hik.common.os.skinmanagement.R.color.os_skin_neutral_blk_1_a90))
                    itemView.text = model.data
                    itemView.setOnClickListener(ClickDispatcher(
                        this@ActionBottomSheet,
                        index++
                    ))
                    actionLl.addView(itemView)
                    if(index<=mDatas.size){
                        val spaceView = layoutInflater.inflate(R.layout.os_cw_space_panel_simple_item, actionLl, false) as View
                        actionLl.addView(spaceView)
                    }
                }
                // The minus one applies once, not per row: three rows give 60 + 147 - 1 = 206 dp,
                // and an empty list gives 59 dp.
                _height += 49f * mDatas.size - 1f
                val titleLl = rootView.findViewById<LinearLayout>(R.id.titleLl)
                // A null or empty title hides the title block and adds no height; with a title,
                // three rows become 206 + 57 = 263 dp.
                if(mBuilder.mTitleText.isNullOrEmpty()){
                    titleLl.visibility = View.GONE
                } else {
                    titleLl.visibility = View.VISIBLE
                    titleLl.findViewById<TextView>(R.id.titleTv).text = mBuilder.mTitleText
                    _height += 57f
                }
                height = _height
            }
        }
        setHeight(Util.dp2px(rootView.context, height))
    }

    /**
     * Sends the wheel's current position to onSelect; if that position is negative the click does
     * nothing and the sheet stays open.
     */
    private class WheelConfirmClickDispatcher(
        private val view: WheelView<*>,
        private val sheet: ActionBottomSheet,
    ) : View.OnClickListener {
        override fun onClick(v: View) {
            if (view.currentPosition >= 0) {
                sheet.mBuilder.mListener?.onSelect(view.currentPosition)
                sheet.dismiss()
                return
            }
        }
    }

    /**
     * Action codes: 0, 2 and 3 are the cancel buttons of the three styles and call onCancel, 1 is
     * the confirm action and calls onSelect(0). Any click dismisses the sheet, even for a code
     * outside these.
     */
    private class ActionBottomSheetClickListener(
        private val sheet: ActionBottomSheet,
        private val actionIndex: Int,
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            when (actionIndex) {
                0 -> sheet.mBuilder.mListener?.onCancel()
                1 -> sheet.mBuilder.mListener?.onSelect(0)
                2 -> sheet.mBuilder.mListener?.onCancel()
                3 -> sheet.mBuilder.mListener?.onCancel()
            }
            sheet.dismiss()
        }

    }

    /**
     * 普通选项弹窗点击事件
     */
    private class ClickDispatcher(
        private val sheet: ActionBottomSheet,
        private val actionIndex: Int,
    ) : View.OnClickListener {
        /**
         * actionIndex is the row's position in mDatas, fixed when the row was built.
         */
        override fun onClick(v: View?) {
            sheet.mBuilder.mListener?.onSelect(actionIndex)
            sheet.dismiss()
        }

    }

    /**
     * onSelect gets a list row, a wheel position, or 0 from the confirm action; onCancel comes
     * only from the cancel buttons, while back and outside touches go to the
     * DialogInterface.OnCancelListener.
     */
    interface Listener {
        fun onSelect(index: Int)
        fun onCancel()
    }

    /**
     * data is the shown text; isHighlight picks the theme color over the neutral one, in the
     * simple style only.
     */
    class Model(
        var data: String,
        var isHighlight: Boolean = false
    )

    /**
     * Each style method sets type and replaces the listener, so the last one called wins; fields
     * set by an earlier style call stay but go unused.
     */
    class Builder {
        internal var mListener: Listener? = null
        internal var type: Int = STYLE_SIMPLE_SELECT
        internal var mListData: List<Model>? = null
        internal var mDefaultSelectedIndex: Int = 0
        internal var mOperateText: String = ""
        internal var mCancelText: String = ""
        internal var mTips: String = ""
        internal var mTitleText: String? = null
        internal var mPositiveText: String = ""
        internal var mCancelListener: DialogInterface.OnCancelListener? = null
        internal var mIsCancelable: Boolean = true
        internal var mIsCancelableOnTouchOutSide: Boolean = true

        /**
         * 普通选择弹窗
         */
        fun normalSelect(title: String?, list: List<Model>, listener: Listener): Builder {
            this.type = STYLE_SIMPLE_SELECT
            mTitleText = title
            this.mListData = list
            this.mListener = listener
            return this
        }

        /**
         * 列表滚动选择弹窗
         */
        fun scrollSelect(
            list: List<Model>,
            defaultSelectedIndex: Int,
            listener: Listener,
        ): Builder {
            this.type = STYLE_SCROLL_SELECT
            this.mDefaultSelectedIndex = defaultSelectedIndex
            this.mListData = list
            this.mListener = listener
            return this
        }

        /**
         * 二次确认弹窗
         */
        fun confirm(tips: String, operateText: String, listener: Listener): Builder {
            this.type = STYLE_DOUBLE_CONFIRM
            this.mTips = tips
            this.mOperateText = operateText
            this.mListener = listener
            return this
        }

        /**
         * 设置退出监听器。
         * @param cancelListener 退出监听器
         */
        fun setCancelListener(cancelListener: DialogInterface.OnCancelListener?): Builder {
            this.mCancelListener = cancelListener
            return this
        }

        /**
         * 设置界面是否可以退出。
         * @param isCancelable 设置是否可以退出
         * @param isCancelableOnTouchOutSide 设置点击界面外是否可以退出
         */
        fun setCancelable(isCancelable: Boolean, isCancelableOnTouchOutSide: Boolean): Builder {
            this.mIsCancelable = isCancelable
            this.mIsCancelableOnTouchOutSide = isCancelableOnTouchOutSide
            return this
        }

        fun build(): ActionBottomSheet {
            return ActionBottomSheet(this)
        }
    }

    /**
     * The style codes are the values stored in Builder.type; the two keys are looked up through
     * Util.getStringByKey for the cancel and OK texts.
     */
    companion object{
        const val STYLE_SIMPLE_SELECT = 0
        const val STYLE_SCROLL_SELECT = 1
        const val STYLE_DOUBLE_CONFIRM = 2
        const val LANG_CANCEL_KEY = "kOSCVGCancel"
        const val LANG_OK_KEY = "kOSCVGOK"
    }
}
