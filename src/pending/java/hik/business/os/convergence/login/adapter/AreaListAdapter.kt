/*
 * Shows a list of AreaItem rows in a RecyclerView, each with a name, a phone code that can be
 * hidden, and a check mark for the selected area. setItems fills the list. Changing selectedItem
 * or hideChecks redraws every row. bindItem decides per row whether the check mark and phone code
 * are visible, and sends taps to itemClickListener. getPositionForSection gives a caller the first
 * row whose name starts with a given character code.
 */
package hik.business.os.convergence.login.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.business.os.convergence.R
import hik.business.os.convergence.login.model.AreaItem
import hik.business.os.convergence.utils.DensityUtils

class AreaListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(),
    SectionIndexer {

    interface OnItemClickListener {
        fun onItemClick(itemView: View, areaItem: AreaItem)
    }

    /**
     * When false, every row hides its phone code view and the margin logic below is skipped.
     */
    private var showPhoneCode: Boolean = false

    var hideChecks: Boolean = false
        set(value) {
            // Assigning the same value skips the full redraw.
            if (field != value) {
                field = value
                notifyDataSetChanged()
            }
        }

    private val inflater = LayoutInflater.from(context)

    private val items = mutableListOf<AreaItem>()

    /**
     * Chooses the phone code's right margin, 10dp when true and 0dp when false. It only matters
     * while phone codes are shown.
     */
    private var wideMargin: Boolean = true

    var itemClickListener: OnItemClickListener? = null
        set(value) {
            if (field != value) {
                field = value
            }
        }

    var selectedItem: AreaItem? = null
        set(value) {
            if (field != value) {
                field = value
                // A full redraw is needed so the row that had the old check mark clears it as well
                // as the new row gaining it.
                notifyDataSetChanged()
            }
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return createItemViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as ViewHolder, position)
    }

    /**
     * Every view type inflates the same row layout.
     */
    fun createItemViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = inflater.inflate(R.layout.area_selection_item, parent, false)
        return ViewHolder(view)
    }

    fun bindItem(holder: ViewHolder, position: Int) {
        val item = items[position]

        holder.nameView.text = item.name
        holder.phoneCodeView.text = item.telephoneCode

        // 设置选中框状态
        if (!hideChecks) {
            val selected = selectedItem
            if (selected != null) {
                // 选中项目
                if (selected.id == item.id || selected.name == item.name) {
                    holder.checkView.visibility = View.VISIBLE
                } else {
                    holder.checkView.visibility = View.GONE
                }
            } else {
                // 未选中
                holder.checkView.visibility = View.GONE
            }
        } else {
            holder.checkView.visibility = View.GONE
        }

        // The listener is set again on every bind, so a recycled holder reports the item it now
        // shows, not an earlier one.
        holder.itemView.setOnClickListener {
            this.itemClickListener!!.onItemClick(holder.itemView, item)
        }
        if (showPhoneCode) {
            holder.phoneCodeView.visibility = View.VISIBLE
            if (wideMargin){
                // The as? cast leaves the margin unchanged when the layout params are not
                // MarginLayoutParams.
                var mlp = holder.phoneCodeView.layoutParams as? ViewGroup.MarginLayoutParams
                mlp?.rightMargin = DensityUtils.dp2px(holder.phoneCodeView.context, 10f)
            }else {
                var mlp = holder.phoneCodeView.layoutParams as? ViewGroup.MarginLayoutParams
                mlp?.rightMargin = DensityUtils.dp2px(holder.phoneCodeView.context, 0f)
            }
        }else{
            holder.phoneCodeView.visibility = View.GONE
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Rows copy into the adapter's own list, so later changes to areaItems only appear after
     * another setItems call.
     */
    fun setItems(areaItems: List<AreaItem>) {
        with(items) {
            clear()
            addAll(areaItems)
        }
        notifyDataSetChanged()
    }

    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        items.forEachIndexed { index, item ->
            val char = item.name.toUpperCase()[0].toInt()
            if (char == sectionIndex) {
                return index
            }
        }
        return -1
    }

    override fun getSectionForPosition(sectionIndex: Int): Int {
        return 0
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkView: ImageView = itemView.findViewById(R.id.item_check)
        val nameView: TextView = itemView.findViewById(R.id.item_name)
        val phoneCodeView: TextView = itemView.findViewById(R.id.phone_code)
    }
}
