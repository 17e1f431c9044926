/*
 * Shows a full-width dialog at the bottom of the screen that lists items of T in a RecyclerView,
 * with the list height capped at half the display, and reports taps to the listener by list index.
 * With selectedKey null, rows are centred and a cancel button dismisses the dialog. With
 * selectedKey set, the cancel button is hidden, rows are start-aligned, and the row whose value
 * equals the key shows a check mark. title, selectedKey and showLanguageTip can be set before
 * onCreate, or afterwards through setters that update views once they exist; show() applies the
 * language tip and rebinds every row.
 */
package com.hikvision.hikconnect.axiom2.widget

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
import com.hikvision.hikconnect.axiom2.R

class ActionSheetListDialog<T : ActionSheetListDialog.ActionSheetItem>(
    private val mContext: Context,
    private val list: List<T>,
    private val listener: ActionSheetListDialog.OnActionItemClickListener
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    /**
     * The 500 holds only until onCreate, which replaces it with half the display height, so a
     * value set before onCreate is lost.
     */
    var maxHeight = 500F //最大高度，当超过这个高度使用滚动
    var title: String? = null //标题
    /**
     * Only true shows the tip; false and null both hide it, checked on each show().
     */
    var showLanguageTip: Boolean? = false //显示语言事为方标签
    /**
     * A non-null key hides the cancel button if it already exists; setting null later does not
     * bring it back. Before onCreate the button is still null, so onCreate applies the same rule.
     */
    var selectedKey: String? = null
        set(value) {
            field = value
            value?.let {
                cancelButton?.visibility = View.GONE
            }
        }

    private var recyclerView: RecyclerView? = null
    private var cancelButton: TextView? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var titleView: TextView? = null
    private var itemAdapter: ItemAdapter? = null
    private var languageTipView: TextView? = null

    companion object {
        /**
         * Used as the window's x and y offsets.
         */
        private const val DEFAULT_VALUE = 0
    }

    /**
     * text is what the row displays; value is compared with selectedKey to place the check mark.
     */
    open class ActionSheetItem(var text: String? = null, var value: String? = null)
    interface OnActionItemClickListener {
        fun onActionItemClick(position: Int)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)
        cancelButton = findViewById(R.id.tv_cancel)
        titleView = findViewById(R.id.tv_title)
        languageTipView = findViewById(R.id.tv_language_tip)
        // A title set before onCreate decides the title visibility here.
        if (title == null) titleView?.visibility = View.GONE else titleView?.visibility = View.VISIBLE
        //选中回调的时候取消按钮不可见
        if (selectedKey != null) cancelButton?.visibility = View.GONE
        titleView?.text = title
        cancelButton?.setOnClickListener { dismiss() }

        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        // For example, a 1920-pixel-high display gives maxHeight 960.
        maxHeight = displayMetrics.heightPixels * 0.5F

        // The custom layout manager caps the list height at maxHeight.
        recyclerView?.layoutManager = ActionSheetLayoutManager(mContext)
        itemAdapter = ItemAdapter()
        recyclerView?.adapter = itemAdapter

        // Bottom-centred gravity, full width and zero offsets make the dialog sit flush along the
        // bottom edge.
        window?.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.x = DEFAULT_VALUE
        params?.y = DEFAULT_VALUE
        window?.attributes = params
    }

    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {
        /**
         * The width spec passes through unchanged, while the height becomes AT_MOST maxHeight.
         * With maxHeight 960, rows totalling 300 pixels measure 300 and rows totalling 2000
         * measure 960, and the rest scroll.
         */
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            val width = wSpec
            val height = maxHeight.toInt()
            super.setMeasuredDimension(childrenBounds, width,
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.AT_MOST))
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView: TextView = itemView.findViewById(R.id.tv_name)
        val checkedView: ImageView = itemView.findViewById(R.id.iv_checked)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ly_root)
    }

    inner class ItemAdapter : RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ItemViewHolder {
            val view: View = mInflater.inflate(R.layout.item_action_sheet_list_dialog_axiom2_component, viewGroup, false)
            return ItemViewHolder(view)
        }

        override fun onBindViewHolder(itemViewHolder: ItemViewHolder, position: Int) {
            val item = list[position]
            itemViewHolder.checkedView.visibility =
                if (selectedKey != null && selectedKey == item.value) View.VISIBLE else View.GONE
            itemViewHolder.nameView.text = item.text
            // Centred text only in plain action mode; selection mode aligns to the start beside
            // the check mark.
            itemViewHolder.nameView.gravity = if (selectedKey == null) Gravity.CENTER else Gravity.START
            val onClickListener = View.OnClickListener {
                listener.onActionItemClick(position)
            }
            itemViewHolder.rootLayout.setOnClickListener(onClickListener)
        }
    }

    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        // A null title leaves the stored title and the view unchanged.
        if (title != null) {
            this.title = title?.toString()
            titleView?.text = this.title
            titleView?.visibility = View.VISIBLE
        }
    }

    /**
     * Unlike the CharSequence overload, this one does not change visibility, so a title view
     * hidden in onCreate stays hidden.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        this.title = mContext.getString(titleId)
        titleView?.text = this.title
    }

    override fun show() {
        super.show()
        if (showLanguageTip == true) languageTipView?.visibility = View.VISIBLE else languageTipView?.visibility = View.GONE
        // Rebinding lets rows pick up a selectedKey changed after onCreate.
        itemAdapter?.notifyDataSetChanged()
    }
}
