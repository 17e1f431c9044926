/*
 * Displays area records in a RecyclerView, where each row shows a name, an optional code text and
 * a check mark for the selected record. Callers fill areas and set the search, display and
 * selection fields. onBindViewHolder reads those fields each time a row is bound, so a change only
 * shows once rows are bound again. Row clicks go to a ViewClickDispatcher built from this adapter,
 * the holder and that row's record. The SectionIndexer part maps a character code to the first row
 * whose name starts with that character.
 */
package com.hikvision.hikconnect.axiom2.setting.communication.push.phone.area

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SectionIndexer
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import ezpm.areaselect.ApRecord
import ezpm.devicedetail.MiscUtils
import app.dispatch.CallbackDispatcher
import ezpm.onehikid.ViewClickDispatcher
import ezpm.density.DensityUtils
import java.util.Locale

class AreaListAdapter(context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), SectionIndexer {
    val inflater: LayoutInflater
    /**
     * Rows bind by index into this list. A null entry returns before any view is touched.
     */
    val areas: ArrayList<ApRecord?>
    val highlightColor: Int
    /**
     * Highlighting happens only when this is true and searchKey is non-null and not blank.
     */
    var searchActive: Boolean = false
    var searchKey: String? = null
    var showPhoneCode: Boolean = false
    var selectListener: CallbackDispatcher? = null
    /**
     * Read only when showPhoneCode is true. It chooses between a 10 dp right margin on the code
     * text and no margin.
     */
    var useMargins: Boolean
    var selectedItem: ApRecord? = null

    init {
        val inflater = LayoutInflater.from(context)
        this.inflater = inflater
        this.areas = ArrayList()
        this.highlightColor = Color.parseColor("#ff5353")
        this.useMargins = true
    }

    /**
     * Always returns 0, so every position reports the first section.
     */
    override fun getSectionForPosition(position: Int): Int {
        return 0
    }

    /**
     * Returning null offers no section list to a fast scroller.
     */
    override fun getSections(): Array<Any>? {
        return null
    }

    override fun getItemCount(): Int {
        return areas.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val area_select_item_axiom2_component = R.layout.area_select_item_axiom2_component
        val inflate = inflater.inflate(area_select_item_axiom2_component, parent, false)!!
        return ViewHolder(inflate)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as ViewHolder
        // Returning early here leaves a recycled holder with its earlier text, check mark and
        // click listener.
        val item = areas[position] ?: return
        val key = searchKey
        val highlightColor = highlightColor
        if (searchActive && key != null && !key.isBlank()) {
            holder.nameText.text = MiscUtils.highlightMatches(highlightColor, item.name, key)
            holder.codeText.text = MiscUtils.highlightMatches(highlightColor, item.value, key)
        } else {
            holder.nameText.text = item.name
            holder.codeText.text = item.value
        }
        val selectedItem: ApRecord? = selectedItem
        if (selectedItem != null) {
            // An item counts as selected when either its code or its name matches the selection
            if (selectedItem.code != item.code && selectedItem.name != item.name) {
                holder.checkIcon.visibility = View.GONE
            } else {
                holder.checkIcon.visibility = View.VISIBLE
            }
        } else {
            holder.checkIcon.visibility = View.GONE
        }
        val itemView = holder.itemView
        val codeText = holder.codeText
        // The listener is set again on each bind, so a click carries the record now bound rather
        // than the record from a recycled row.
        itemView.setOnClickListener(ViewClickDispatcher(this, 2, holder, item))
        if (showPhoneCode) {
            codeText.visibility = View.VISIBLE
            if (useMargins) {
                // Both branches write the margin, so a reused holder gets the current setting
                // after useMargins changes. If the params are not MarginLayoutParams, the margin
                // stays as it was.
                val layoutParams = codeText.layoutParams
                var marginParams: ViewGroup.MarginLayoutParams? = null
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    marginParams = layoutParams
                }
                if (marginParams != null) {
                    marginParams.rightMargin = DensityUtils.dpToPx(codeText.context, 10.0f)
                }
            } else {
                val layoutParams = codeText.layoutParams
                var marginParams: ViewGroup.MarginLayoutParams? = null
                if (layoutParams is ViewGroup.MarginLayoutParams) {
                    marginParams = layoutParams
                }
                if (marginParams != null) {
                    marginParams.rightMargin = 0
                }
            }
        } else {
            codeText.visibility = View.GONE
        }
    }

    override fun getPositionForSection(sectionIndex: Int): Int {
        // Skips null records and empty names, and compares the uppercased first character's code
        // with sectionIndex. For example, with index 66, a row named "brazil" matches because 'B'
        // has code 66.
        for ((i, record) in areas.withIndex()) {
            val name = record?.name ?: continue
            if (name.isNotEmpty() && name.uppercase(Locale.getDefault())[0].code == sectionIndex) {
                return i
            }
        }
        // Returns 0 when no name matches, the same value as a match in the first row.
        return 0
    }

    class ViewHolder : RecyclerView.ViewHolder {
        val nameText: TextView
        val checkIcon: ImageView
        val codeText: TextView

        constructor(itemView: View) : super(itemView) {
            // Views are looked up once per holder, so binding does not search the row's hierarchy
            // each time.
            this.nameText = itemView.findViewById(R.id.item_name)
            this.checkIcon = itemView.findViewById(R.id.item_check)
            this.codeText = itemView.findViewById(R.id.phone_code)
        }
    }
}
