/*
 * Binds each test item to a page with its device image and left and right arrows. The left arrow
 * is hidden on the first page and the right arrow on the last; otherwise each arrow shows only for
 * scrollable items. Arrow clicks go to PageStepClickListener with the bound position.
 */
package com.hikvision.hikconnect.axiom2.setting.zone.test

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import ezpm.capture.ZoneTestItem
import app.axiom2.zonetest.DetectorMarker
import app.axiom2.zonetest.PageStepClickListener

class ZoneTestAdapter(list: ArrayList<ZoneTestItem>, context: ZoneTestModActivity, listener: ZoneTestModActivity) : RecyclerView.Adapter<ZoneTestAdapter.TestViewHolder>() {

    private val items: List<ZoneTestItem> = list
    internal val listener: DetectorMarker = listener
    private val inflater: LayoutInflater = LayoutInflater.from(context)

    class TestViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val deviceImage = view.findViewById<ImageView>(R.id.iv_device)
        val leftView = view.findViewById<ImageView>(R.id.view_left)
        val rightView = view.findViewById<ImageView>(R.id.view_right)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        val view = inflater.inflate(R.layout.item_zone_test_axiom2_component, parent, false)
        return TestViewHolder(view)
    }

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        val zone = items[position]
        val deviceImage = holder.deviceImage
        val rightView = holder.rightView
        val leftView = holder.leftView
        deviceImage.setImageResource(zone.testMod.testImgResId)

        // INVISIBLE rather than GONE keeps the hidden arrow's space in the layout.
        fun zoneItem(scrollable: Boolean) = if (scrollable) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }

        // Recycled holders are rebound, so both branches set visibility explicitly instead of
        // relying on the inflated default.
        when (position) {
            0 -> leftView.visibility = View.INVISIBLE
            else -> leftView.visibility = zoneItem(zone.scrollable)
        }
        // With one item, position 0 is also the last index, so both arrows stay hidden. With three
        // items, index 2 hides the right arrow and index 1 follows scrollable.
        when (position) {
            items.size - 1 -> rightView.visibility = View.INVISIBLE
            else -> rightView.visibility = zoneItem(zone.scrollable)
        }

        // From the position captured at bind time, the left arrow steps to the previous page (0)
        // and the right arrow to the next one (1) of the activity held as DetectorMarker.
        leftView.setOnClickListener(PageStepClickListener(this, position, 0))
        rightView.setOnClickListener(PageStepClickListener(this, position, 1))
    }
}
