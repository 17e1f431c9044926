/*
 * Shows OSVPRecordType rows in a RecyclerView, each with an optional icon, a name and a selected
 * state read from the row's flag. The adapter never changes selection itself: a tap only forwards
 * the row's object to the registered listener, so the caller must update flags and then call
 * setData or a notify method to redraw.
 */
package hik.common.os.videoplayer.view.palybackpanel

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import hik.common.os.videoplayer.R

class OSVPRecordTypeAdapter(
    val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var types: MutableList<OSVPRecordType> = mutableListOf()

    override fun getItemCount(): Int = types.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate = LayoutInflater.from(context).inflate(R.layout.osvp_record_type_item,
            parent, false)
        return RecordTypeViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recordTypeVh = holder as RecordTypeViewHolder
        val type = types[position]
        // With no drawable (for example type -1), the icon is removed from layout rather than left
        // blank.
        recordTypeVh.icon.visibility = if (type.getDrawable() != null) View.VISIBLE else View.GONE
        type.getDrawable()?.let {
            recordTypeVh.icon.setImageDrawable(it)
        }
        recordTypeVh.name.text = type.getName()
        recordTypeVh.root.isSelected = type.isSelect()

        // Captures this row's object, so the listener gets that object; if no listener is set, a
        // tap does nothing.
        recordTypeVh.root.setOnClickListener {
         onItemClickListener?.onItemClick(type)
        }
    }

    /**
     * Copies the elements into the adapter's own list, so later adds or removes on the caller's
     * list stay hidden until setData runs again; null just empties the list.
     */
    fun setData(data: MutableList<OSVPRecordType>?) {
        types.clear()
        data?.let { types.addAll(it) }
        notifyDataSetChanged()
    }

    inner class RecordTypeViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var root: View = view.findViewById(R.id.label_layout)
        var icon: ImageView = view.findViewById(R.id.label_icon)
        var name: TextView = view.findViewById(R.id.label_text)
    }

    interface OnItemClickListener {
        fun onItemClick(type: OSVPRecordType)
    }

    private var onItemClickListener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.onItemClickListener = listener
    }
}
