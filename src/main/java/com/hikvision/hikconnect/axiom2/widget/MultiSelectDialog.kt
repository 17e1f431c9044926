/*
 * Shows a bottom sheet of checkable rows with close and confirm icons. Each show() rebuilds
 * selectedItems as fresh ItemInfo copies of the caller's items, so taps only change those copies.
 * Confirming passes the copied list, with its current checked flags, to the listener and
 * dismisses. Closing dismisses without notifying, and the next show() discards the edits by
 * copying again from the unchanged originals.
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
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import java.io.Serializable

class MultiSelectDialog<T : MultiSelectDialog.ItemInfo>(private val context: Context, list: ArrayList<T>) : Dialog(context, R.style.ActionSheetDialogStyle) {

    val items: List<T> = list
    var listener: OnConfirmListener? = null
    /**
     * Read only once in onCreate, so setDialogTitle must be called before the first show().
     */
    private var title: String? = null
    var maxHeight = 500f
    /**
     * The adapter is built on this same list object, so refilling it in show() followed by
     * notifyDataSetChanged is enough to refresh the rows.
     */
    val selectedItems = ArrayList<ItemInfo>()
    var adapter: MultiSelectAdapter? = null
    /**
     * When false, rows are display-only: taps never toggle any item.
     */
    var checkable = true

    fun setDialogTitle(title: String) {
        this.title = title
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_multi_select_sub_system_axiom2_component)
        findViewById<TextView>(R.id.tv_title).text = title
        findViewById<ImageView>(R.id.iv_close)?.setOnClickListener { dismiss() }
        findViewById<ImageView>(R.id.iv_confirm)?.setOnClickListener {
            // The listener gets the live selectedItems list, whose contents are replaced on the
            // next show(), so it should read or copy the values before reopening.
            listener?.onConfirm(selectedItems)
            dismiss()
        }
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val dm = DisplayMetrics()
        wm.defaultDisplay.getMetrics(dm)
        maxHeight = dm.heightPixels * 0.5f
        findViewById<RecyclerView>(R.id.rv_content)?.layoutManager = MultiSelectLayoutManager(context)
        adapter = MultiSelectAdapter(context, selectedItems)
        findViewById<RecyclerView>(R.id.rv_content)?.adapter = adapter
        window?.apply {
            setGravity(Gravity.CENTER_HORIZONTAL or Gravity.BOTTOM)
            attributes = attributes?.apply {
                width = ViewGroup.LayoutParams.MATCH_PARENT
                x = 0
                y = 0
            }
        }
    }

    override fun show() {
        super.show()
        // onCreate has run by now because Dialog.show() creates the dialog first, so the adapter
        // is ready to be refreshed.
        selectedItems.clear()
        items.forEach {
            // Copies are plain ItemInfo objects built from the six base fields, so any extra
            // fields of a T subclass are not carried into the confirmed list.
            selectedItems.add(ItemInfo(it.name, it.checked, it.isEnable, it.isSelectAll, it.id, it.type))
        }
        adapter?.notifyDataSetChanged()
    }

    open class ItemInfo(var name: String?, var checked: Boolean = false, var isEnable: Boolean = true,
                        var isSelectAll: Boolean = false, var id: Int = 0, var type: String? = null) : Serializable

    inner class MultiSelectLayoutManager(context: Context) : LinearLayoutManager(context) {

        // Caps the list height at half the screen height.
        override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
            super.setMeasuredDimension(
                childrenBounds,
                wSpec,
                View.MeasureSpec.makeMeasureSpec(maxHeight.toInt(), View.MeasureSpec.AT_MOST)
            )
        }
    }

    inner class MultiSelectAdapter(val context: Context, list: ArrayList<ItemInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        val items: List<ItemInfo> = list

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(context).inflate(R.layout.item_multi_check_axiom2_component, viewGroup, false)
            return ViewHolder(view)
        }

        override fun onBindViewHolder(vh: RecyclerView.ViewHolder, position: Int) {
            val holder = vh as MultiSelectDialog<*>.ViewHolder
            val item = items[position]
            // Enabled and selected states drive the check icon's drawable states, so disabled rows
            // look different and checked rows show as selected.
            holder.checkView.isEnabled = item.isEnable
            holder.checkView.isSelected = item.checked
            holder.nameView.text = item.name
            holder.itemView.setOnClickListener {
                // Disabled items and a non-checkable dialog ignore the tap, so their checked flag
                // keeps the value copied in show().
                if (!item.isEnable || !checkable) return@setOnClickListener
                item.checked = !item.checked
                // A full refresh redraws the tapped row's selected state; only that item's flag
                // changed.
                notifyDataSetChanged()
            }
        }

    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val nameView = itemView.findViewById<View>(R.id.tv_name) as TextView
        val checkView = itemView.findViewById<View>(R.id.iv_check) as ImageView
    }

    interface OnConfirmListener {
        fun onConfirm(arrayList: ArrayList<ItemInfo>?)
    }
}
