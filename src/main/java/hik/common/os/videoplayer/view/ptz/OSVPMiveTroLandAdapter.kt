/*
 * Shows a RecyclerView list of IOSVPMiveTro entries by name, or a single placeholder row with a
 * text message when the list is empty. setData replaces the held list and forces a full rebind.
 * getItemCount and getItemViewType both depend on whether that list is empty, and
 * onCreateViewHolder and onBindViewHolder choose the matching holder from the returned type. A tap
 * on a row goes to the ClickListener set through setListener.
 */
package hik.common.os.videoplayer.view.ptz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R
import hik.common.os.videoplayer.model.IOSVPMiveTro

class OSVPMiveTroLandAdapter(context: Context) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var mContext: Context = context
    /**
     * View type of the placeholder row, while mTypeItem marks a real entry; the code only compares
     * the two against each other.
     */
    private var mTypeEmpty = 1
    private var mTypeItem = 2
    private var clickListener: ClickListener? = null
    private var presetLists: MutableList<IOSVPMiveTro> = ArrayList()

    override fun getItemCount(): Int {
        // An empty list still reports one row: 0 entries gives 1 (the placeholder), while 3
        // entries gives 3.
        return if (presetLists.isEmpty()) 1 else presetLists.size
    }

    override fun getItemViewType(position: Int): Int {
        // The type ignores position and depends only on emptiness, so all rows share one type at
        // any time.
        return if (presetLists.isEmpty()) {
            mTypeEmpty
        } else {
            mTypeItem
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (getItemViewType(position) == mTypeItem) {
            val presetLandHolder = holder as PresetLandViewHolder
            val preset = presetLists[position]
            presetLandHolder.presetName.text = preset.name
            presetLandHolder.root.setOnClickListener {
                // Passes the position captured at bind time. clickListener is read when the tap
                // happens, so a listener set after binding is still used.
                clickListener?.onItemClicked(preset, position)
            }
        } else {
            val emptyHolder = holder as EmptyHolder
            // The icon is hidden so the placeholder shows only the message text.
            emptyHolder.emptyIcon.visibility = View.GONE
            emptyHolder.emptyText.text = mContext.getString(R.string.osvp_preset_empty_name)
            emptyHolder.emptyText.setTextColor(mContext.resources.getColor(R.color.white_a70))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == mTypeItem) {
            val landItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.osvp_ptz_land_preset_item, parent, false)
            PresetLandViewHolder(landItemView)
        } else {
            val emptyItemView = LayoutInflater.from(mContext)
                .inflate(R.layout.osvp_common_empty_layout, parent, false)
            EmptyHolder(emptyItemView)
        }
    }

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown; null or empty input leaves only the placeholder row.
     */
    fun setData(data: List<IOSVPMiveTro>?) {
        presetLists.clear()
        if (data != null) {
            presetLists.addAll(data)
        }
        notifyDataSetChanged()
    }

    interface ClickListener {
        fun onItemClicked(preset: IOSVPMiveTro, position: Int)
    }

    class PresetLandViewHolder : RecyclerView.ViewHolder {
        var presetName: TextView
        var root: View

        constructor(view: View) : super(view) {
            presetName = view.findViewById(R.id.preset_name)
            root = view.findViewById(R.id.root_layout)
        }

    }

    class EmptyHolder : RecyclerView.ViewHolder {
        var emptyText: TextView
        var emptyIcon: ImageView

        constructor(view: View) : super(view) {
            emptyText = view.findViewById(R.id.text)
            emptyIcon = view.findViewById(R.id.img)
        }
    }

    fun setListener(listener: ClickListener) {
        clickListener = listener
    }
}
