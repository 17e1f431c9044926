/*
 * Shows one row per InspectionFailedBean, with deviceName as the title and failReason as the
 * reason. onCreateViewHolder inflates each row into an InspectionFailedViewHolder, and
 * onBindViewHolder casts back to that type, so the two must stay matched. The row count follows
 * the list size, so an empty list shows no rows.
 */
package hik.business.os.convergence.feature.device.health.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hik.business.os.convergence.R
import hik.business.os.convergence.model.bean.InspectionFailedBean

class InspectionFailedListAdapter(private val dataList: List<InspectionFailedBean>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Fails with ClassCastException if onCreateViewHolder ever returns another holder type.
        val viewHolder = holder as InspectionFailedViewHolder
        val data = dataList[position]
        viewHolder.titleView.text = data.deviceName
        viewHolder.reasonView.text = data.failReason
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return InspectionFailedViewHolder(
                LayoutInflater.from(parent.context)
                        .inflate(R.layout.inspection_failed_item_layout, parent, false))
    }

}
