/*
 * Shows a bottom-anchored, full-width single-choice list. Each row shows a SelectItem's text, with
 * a check mark on the row whose value equals selectedValue. Rows whose value is in disabledValues
 * are greyed and ignore taps. When an enabled row is tapped, selectedValue is updated, the
 * listener gets the row position and the dialog closes. Callers set title, cancelVisible,
 * centerAligned and the selection fields on the instance; the views read them in onCreate and each
 * time a row is bound, and show() rebinds every row.
 */
package com.hikvision.hikconnect.axiom2.widget

import android.app.Dialog
import android.content.Context
import android.graphics.Color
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

class ActionSheetSelectListDialog<T : ActionSheetSelectListDialog.SelectItem>(
    val mContext: Context,
    list: ArrayList<T>,
    val listener: OnActionItemClickListener
) : Dialog(mContext, R.style.ActionSheetDialogStyle) {

    val items: List<T> = list
    val inflater: LayoutInflater = LayoutInflater.from(mContext)
    /**
     * Values looked up against each row's item.value while binding; changes are picked up at the
     * next show() or rebind.
     */
    val disabledValues = HashSet<String>()
    var maxHeight = 500f
    var recyclerView: RecyclerView? = null
    var cancelView: TextView? = null
    var adapter: ItemSelectAdapter? = null
    var titleView: TextView? = null
    @JvmField
    var title: String? = null
    /**
     * Compared with == to each item's value, so a null selection also checks every row whose value
     * is null.
     */
    var selectedValue: String? = null
    var cancelVisible = true
    var centerAligned = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_action_sheet_list_axiom2_component)
        recyclerView = findViewById(R.id.rv_list)
        cancelView = findViewById(R.id.tv_cancel)
        titleView = findViewById<TextView>(R.id.tv_title)
        // Visibility is decided once here from the title set before the first show; later setTitle
        // calls only change the text.
        titleView?.visibility = if (title == null) View.GONE else View.VISIBLE
        cancelView?.visibility = if (cancelVisible) View.VISIBLE else View.GONE

        titleView?.text = title
        cancelView?.setOnClickListener { dismiss() }
        val wm = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        // Replaces the 500 default before the layout manager first measures, e.g. a 1920 px tall
        // display gives 960 px.
        maxHeight = dm.heightPixels * 0.5f
        recyclerView?.layoutManager = ActionSheetLayoutManager(mContext)
        adapter = ItemSelectAdapter()
        recyclerView?.adapter = adapter
        // Bottom gravity, match-parent width and zero offsets place the sheet flush along the
        // bottom edge across the full width.
        window?.apply {
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                x = 0
                y = 0
            }
        }
    }

    /**
     * Stores the resolved string as well, so the title survives until onCreate creates titleView.
     */
    override fun setTitle(titleId: Int) {
        super.setTitle(titleId)
        title = mContext.getString(titleId)
        titleView?.text = title
    }

    /**
     * A null title is ignored, so the previous title and text stay.
     */
    override fun setTitle(title: CharSequence?) {
        super.setTitle(title)
        title?.let {
            this.title = it.toString()
            titleView?.text = this.title
        }
    }

    override fun show() {
        super.show()
        // Dialog.show() runs onCreate on first use, so the adapter exists here; this refresh
        // applies any selectedValue or disabledValues changes made while the dialog was hidden.
        adapter?.notifyDataSetChanged()
    }

    class SelectItem(val text: String? = null, val value: String? = null)

    inner class ItemSelectAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val normalColor = Color.parseColor("#4c4c4c")
        val disabledColor = Color.parseColor("#bdbdbd")
        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val vh = inflater.inflate(R.layout.item_action_sheet_list_select_dialog_axiom2_component, viewGroup, false)
            return ItemSelectViewHolder(vh)
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val holder = vh as ActionSheetSelectListDialog<T>.ItemSelectViewHolder
            val item: SelectItem = items[position]
            holder.textView.text = item.text
            val gravity = if (centerAligned) {
                Gravity.CENTER_HORIZONTAL
            } else {
                Gravity.START
            }
            holder.textView.gravity = gravity
            // The check mark is recomputed on every bind because recycled holders keep the
            // visibility from their last row.
            holder.checkedIcon.visibility = if (selectedValue == item.value) View.VISIBLE else View.GONE
            if (disabledValues.contains(item.value)) {
                holder.textView.setTextColor(disabledColor)
                // Clearing the listener matters because a recycled holder may still carry the
                // click handler from an enabled row.
                holder.rootLayout.setOnClickListener(null)
            } else {
                holder.textView.setTextColor(normalColor)
                // selectedValue is stored before the listener runs, so the callback can read the
                // new selection from the dialog.
                holder.rootLayout.setOnClickListener {
                    selectedValue = item.value
                    listener.onActionItemClick(position)
                    dismiss()
                }
            }
        }
    }

    inner class ItemSelectViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val textView: TextView = itemView.findViewById(R.id.tv_name)
        val rootLayout: LinearLayout = itemView.findViewById(R.id.ly_root)
        val checkedIcon: ImageView = itemView.findViewById(R.id.iv_checked)
    }

    inner class ActionSheetLayoutManager(context: Context) : LinearLayoutManager(context) {

        // Caps the list height at half the screen height.
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            // The incoming hSpec is discarded: the list wraps its content up to maxHeight and
            // scrolls beyond it.
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    interface OnActionItemClickListener {
        fun onActionItemClick(position: Int)
    }
}
