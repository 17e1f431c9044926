/*
 * Shows a list of items as a bottom-anchored action sheet and reports the position of a tapped
 * item to the listener after dismissing. The title and selected value are kept in fields, so they
 * can be set before the dialog builds its views; onCreate applies them once the views are found.
 * When a selected value is set, the sheet shows a check mark next to the matching item,
 * left-aligns names and hides Cancel. The list height is capped at half the screen by a custom
 * layout manager, and the tip's visibility is applied on each show().
 */
package hik.common.os.axalarmmodule.common.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.axalarmmodule.common.R

class ActionSheetListDialog<T : ActionSheetListDialog.ItemInfo>(private val mContext: Context,
                                          private val list: List<T>,
                                          private val listener: ActionSheetListClickListener) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    /**
     * Inflates item rows; it is built from mContext, so rows use the dialog's context theme.
     */
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mRvContent: RecyclerView? = null
    private var mTvCancel: TextView? = null
    private var mTvTitle: TextView? = null
    private var mTitle: String? = null
    /**
     * Selection mode is on when this is non-null. Items whose value equals it get the check mark.
     */
    private var mSelectValue: String? = null
    private var mAdapter: ItemAdapter? = null
    private var mTvTip: TextView? = null
    private var isShowTip = false
    /**
     * Replaced in onCreate by half the screen height. For example, a 1920 px tall display gives
     * 960 px.
     */
    private var mMaxHeight = 500f

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axalarmmodule_common)//绑定布局
        mRvContent = findViewById(R.id.rv_list)
        mTvCancel = findViewById(R.id.tv_cancel)
        mTvTitle = findViewById(R.id.tv_title)
        mTvTip = findViewById(R.id.tv_language_tip)
        // The title view exists only after setContentView, so a title set earlier is applied here
        // from mTitle.
        if (mTitle == null) {
            mTvTitle?.setVisibility(View.GONE)
        } else {
            mTvTitle?.setVisibility(View.VISIBLE)
        }
        // In selection mode, tapping an item is the only way to choose, so Cancel is hidden.
        if (mSelectValue != null) {
            mTvCancel?.setVisibility(View.GONE)
        }
        mTvTitle?.setText(mTitle)
        mTvCancel?.setOnClickListener { view -> dismiss() }

        /*布局高度*/
        val manager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val outMetrics = DisplayMetrics()
        manager.defaultDisplay.getMetrics(outMetrics)
        mMaxHeight = outMetrics.heightPixels * 0.5f
        mRvContent?.setLayoutManager(ActionSheetLayoutManager(mContext))//防溢出
        mAdapter = ItemAdapter()
        mRvContent?.setAdapter(mAdapter)
        //设置窗口位置
        val dialogWindow = getWindow()
        dialogWindow?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        //修改窗口属性
        val lp = getWindow()?.getAttributes()
        // Full-width window at the bottom, with no offset.
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT
        lp?.x = 0
        lp?.y = 0
        getWindow()?.setAttributes(lp)
    }

    fun setSelectValue(value: String?) {
        mSelectValue = value
        // Updates the live Cancel view too, for calls made after onCreate; before that, onCreate
        // reads mSelectValue.
        if (value != null) {
            mTvCancel?.visibility = View.GONE
        }
    }

    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        mTitle = mContext.getString(titleId)
        mTvTitle?.text = mTitle
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title keeps the previous text and visibility.
        if (title != null) {
            mTitle = title.toString()
            mTvTitle?.text = mTitle
            mTvTitle?.visibility = View.VISIBLE
        }
    }

    override fun show() {
        super.show()
        // The tip flag only takes effect here, so setTipShow must be called before show() to
        // change what is displayed.
        showTip()
        // Rebinds rows so changes to mSelectValue or list contents since the last show are drawn.
        mAdapter?.notifyDataSetChanged()
    }

    fun showTip() {
        if (isShowTip) {
            mTvTip?.setVisibility(View.VISIBLE)
        } else {
            mTvTip?.setVisibility(View.GONE)
        }

    }

    fun setTip(value: String) {
        // Writes straight to the view, which exists only after onCreate; the text is not cached.
        mTvTip?.setText(value)
    }

    fun setTip(value: Int) {
        val text = mContext.getText(value)
        mTvTip?.setText(text)
    }

    fun setTipShow(value: Boolean) {
        isShowTip = value
    }

    // 限制列表最大高度
    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * Width spec and bounds pass through unchanged. Height is limited to mMaxHeight with
         * AT_MOST, so short lists keep their natural height.
         */
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(childrenBounds, wSpec,
                    View.MeasureSpec.makeMeasureSpec(mMaxHeight.toInt(), View.MeasureSpec.AT_MOST))
        }
    }

    interface ActionSheetListClickListener {
        fun onActionItemClick(position: Int)
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val view = mInflater.inflate(R.layout.item_action_sheet_list_dialog_axalarmmodule_common, parent, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(itemViewHolder: ItemViewHolder, position: Int) {
            val info = list[position]
            itemViewHolder.ivChecked.setVisibility(if (mSelectValue != null && mSelectValue == info.value) View.VISIBLE else View.GONE)
            itemViewHolder.tvName.setText(info.name)
            itemViewHolder.tvName.setGravity(if (mSelectValue == null) Gravity.CENTER else Gravity.START)
            // The position is captured at bind time. Dismissing happens before the callback, so
            // the listener runs with the sheet already closing.
            itemViewHolder.lyRoot.setOnClickListener { view ->
                dismiss()
                listener.onActionItemClick(position)
            }
        }

        override fun getItemCount(): Int {
            return list.size
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val ivChecked: ImageView = itemView.findViewById(R.id.iv_checked)
        val lyRoot: LinearLayout = itemView.findViewById(R.id.ly_root)
    }

    /**
     * Open so callers can subclass it with extra data; the dialog reads only name for display and
     * value for matching.
     */
    open class ItemInfo(var name: String? = null, var value: String? = null)
}
