/*
 * Renders PushItemInfo rows as on/off switches. On construction each item's enabled flag is set
 * from its dependency, and binding picks one of four switch drawables from enabled and checked.
 * Enabled rows flip checked on click and rebind themselves; disabled rows ignore clicks. items is
 * the same list object passed in, so toggles write into the caller's objects.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import ezpm.pushsetting.PushItemInfo

/**
 * @className PushItemAdapter
 */
class PushItemAdapter(private val list: List<PushItemInfo>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    internal val items: List<PushItemInfo>

    init {
        items = list
        updateEnabledStates()
    }

    /**
     * Disable or enabled based on dependency
     */
    internal fun updateEnabledStates() {
        for (item in items) {
            // A row whose dependency reports true is disabled; binding reads enabled as stored and
            // never recomputes it.
            item.enabled = !item.dependency.value()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PushItemViewHolder
        val itemInfo = items[position]
        val imageview = holder.switchIcon
        // Four cases, for example enabled false with checked true shows autologin_on_dis, and
        // enabled true with checked false shows autologin_off.
        if (!itemInfo.enabled) {
            if (itemInfo.checked) {
                imageview.setImageResource(R.drawable.autologin_on_dis)
            } else {
                imageview.setImageResource(R.drawable.autologin_off_dis)
            }
        } else {
            if (itemInfo.checked) {
                imageview.setImageResource(R.drawable.autologin_on)
            } else {
                imageview.setImageResource(R.drawable.autologin_off)
            }
        }

        val pushType = itemInfo.pushType
        // A row with no pushType leaves the text view as it was.
        pushType?.let {
            holder.textView.setText(pushType.resId)
        }

        // Only the last row hides its divider.
        holder.divider.visibility = if (holder.adapterPosition == list.size - 1) View.GONE else View.VISIBLE

        if (!itemInfo.enabled) {
            // Views are recycled, so a listener set for an enabled row must be cleared when the
            // view is reused for a disabled one.
            holder.itemView.setOnClickListener(null)
        } else {
            holder.itemView.setOnClickListener {
                // Only this row is rebound; other rows' enabled flags are not recomputed after the
                // toggle.
                itemInfo.checked = !itemInfo.checked
                notifyItemChanged(holder.adapterPosition)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.push_item_layout_axiom2_component, parent, false)
        return PushItemViewHolder(itemView)
    }

    internal inner class PushItemViewHolder(root: View) : RecyclerView.ViewHolder(root) {
        val switchIcon = root.findViewById<ImageView>(R.id.iv_switch)
        val textView = root.findViewById<TextView>(R.id.tv_push_text)
        val divider = root.findViewById<View>(R.id.view_line)
    }
}
