/*
 * Shows one page per DayGridViewAdapter in a RecyclerView, each page being a non-scrolling grid of
 * day cells. Every page inflates the same grid layout. Binding only attaches the adapter at that
 * position, so a recycled page simply switches to another adapter.
 */
package hik.common.os.commonwidget.calenderpicker.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.commonwidget.R
import hik.common.os.commonwidget.calenderpicker.view.NonScrollGridView

class PickerPageAdapter(private val items: List<DayGridViewAdapter>) :
    RecyclerView.Adapter<PickerPageAdapter.PageViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.os_cw_calender_picker_item_gridview, parent, false
        )
        return PageViewHolder(view)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        holder.gridView.adapter = items[position]
    }

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val gridView: NonScrollGridView = itemView.findViewById(R.id.gridview)
    }
}
