/*
 * Looks up a row's title and reason TextViews once when the holder is built, so each later bind
 * only sets their text.
 */
package hik.business.os.convergence.feature.device.health.adapter

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.R

class InspectionFailedViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val titleView: TextView = itemView.findViewById(R.id.inspection_failed_title)
    val reasonView: TextView = itemView.findViewById(R.id.inspection_failed_reasopn)

}
