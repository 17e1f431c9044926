/*
 * Shows a list of IOSVPMiveTro items as portrait rows, or one empty-state row when the list is
 * empty. setData replaces the list and refreshes everything. The view type depends on whether the
 * whole list is empty, not on the position, so onCreateViewHolder and onBindViewHolder pick the
 * same holder class for every row. Taps on a row or on its more icon go to the listener set with
 * setOnItemClickListener.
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

class OSVPMiveTroPortAdapter(val context: Context) :
  RecyclerView.Adapter<RecyclerView.ViewHolder>() {
  private var onItemClickListener: OnItemClickListener? = null
  private var presetLists = mutableListOf<IOSVPMiveTro>()

  fun getData(): List<IOSVPMiveTro> {
    return presetLists
  }

  override fun getItemCount(): Int {
    // An empty list still shows one placeholder row
    return if (presetLists.isEmpty()) 1 else presetLists.size
  }

  override fun getItemViewType(position: Int): Int {
    // With an empty list the single placeholder row gets type 0; otherwise every row gets type 1.
    return if (presetLists.isNotEmpty()) 1 else 0
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    if (getItemViewType(position) == 1) {
      holder as PresetPortraitViewHolder
      // The index is in range because type 1 only occurs when the list is not empty, and then the
      // count equals its size.
      val preset = presetLists[position]
      // A null or empty name falls back to the id's text.
      holder.presetName.text = if (preset.name.isNullOrEmpty()) {
        preset.id.toString()
      } else {
        preset.name
      }
      // The lambda reads the listener when the tap happens, so a listener set after binding still
      // receives it; with none set, taps do nothing.
      holder.itemView.setOnClickListener { onItemClickListener?.onItemClick(preset, position) }
      // The more icon is removed from the layout when enableMore is false, so it takes no space.
      holder.moreIcon.visibility = if (preset.enableMore()) View.VISIBLE else View.GONE
      holder.moreIcon.setOnClickListener {
        onItemClickListener?.onMoreClick(preset, position)
      }

    } else {
      holder as EmptyHolder
      // Only the text is set here; the empty icon keeps whatever the layout gives it.
      holder.emptyText.text = context.getString(R.string.osvp_preset_empty_name)
    }

  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val holder: RecyclerView.ViewHolder
    if (viewType == 1) {
      holder = PresetPortraitViewHolder(
        LayoutInflater.from(context).inflate(R.layout.osvp_ptz_portrait_preset_item, parent, false)
      )

    } else {
      holder = EmptyHolder(LayoutInflater.from(context)
        .inflate(R.layout.osvp_common_empty_layout, parent, false)
      )
    }
    return holder
  }

  fun setData(data: List<IOSVPMiveTro>?) {
    // The items are copied into the adapter's own list, so later changes to the caller's list are
    // not shown until setData runs again.
    presetLists.clear()
    if (data != null) {
      presetLists.addAll(data)
    }
    // A full refresh is needed because the row count can jump between the single placeholder and
    // the real size.
    notifyDataSetChanged()
  }

  fun setOnItemClickListener(listener: OnItemClickListener) {
    onItemClickListener = listener
  }

  class PresetPortraitViewHolder(view: View) :
    RecyclerView.ViewHolder(view) {
    var presetName: TextView = view.findViewById(R.id.preset_name)
    var moreIcon: ImageView = view.findViewById(R.id.more_icon)
  }

  class EmptyHolder(view: View) : RecyclerView.ViewHolder(view) {
    var emptyText: TextView = view.findViewById(R.id.text)
    var emptyIcon: ImageView = view.findViewById(R.id.img)

  }

  interface OnItemClickListener {
    fun onItemClick(preset: IOSVPMiveTro, position: Int)
    fun onMoreClick( id: IOSVPMiveTro ,  position: Int )
  }
}
