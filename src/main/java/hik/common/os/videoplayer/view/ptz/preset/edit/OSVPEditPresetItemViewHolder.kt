/*
 * Holds the name text and delete view of one preset row, looked up once when the row is inflated
 * for the adapter.
 */
package hik.common.os.videoplayer.view.ptz.preset.edit

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.videoplayer.R

internal class OSVPEditPresetItemViewHolder constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val tvPresetName: TextView = itemView.findViewById(R.id.tv_preset_name)

    val btnDelete: View = itemView.findViewById(R.id.ic_delete)
}
