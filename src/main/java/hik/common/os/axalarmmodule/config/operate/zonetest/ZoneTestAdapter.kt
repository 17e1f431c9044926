/*
 * Shows zone test items as swipeable pages in a RecyclerView, one detector image per page, with
 * left and right arrows that ask the ScrollPageListener to move to the neighbouring position. The
 * adapter keeps no position state of its own, because the listener owns scrolling. Each arrow's
 * visibility depends on the item's scrollable flag and on where the page sits in the list.
 */
package hik.common.os.axalarmmodule.config.operate.zonetest

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.config.operate.model.ZoneTestItem

class ZoneTestAdapter(
    val list: List<ZoneTestItem>,
    val context: Context,
    val listener: ScrollPageListener
) : RecyclerView.Adapter<ZoneTestAdapter.TestViewHolder>() {
    private val inflater: LayoutInflater =
        LayoutInflater.from(context)

    override fun getItemCount() = list.size

    override fun onBindViewHolder(holder: TestViewHolder, position: Int) {
        val item = list[position]

        holder.ivDevice.setImageResource(item.testMod.testImgResId)



        // The first page hides the left arrow, so gotoPosition is never asked for position -1. For
        // example, with three scrollable items, page 0 shows only the right arrow.
        if (position == 0) {
            holder.viewLeft.visibility = View.INVISIBLE
        } else {
            holder.viewLeft.visibility = if (!item.scrollable) View.INVISIBLE else View.VISIBLE
        }

        // The last page hides the right arrow, so gotoPosition never receives list.size.
        if (position == list.size - 1) {
            holder.viewRight.visibility = View.INVISIBLE
        } else {
            holder.viewRight.visibility = if (!item.scrollable) View.INVISIBLE else View.VISIBLE
        }

        // Listeners are reassigned on every bind, so a recycled holder uses the position it was
        // last bound to.
        holder.viewLeft.setOnClickListener {
            listener.gotoPosition(position - 1)
        }

        holder.viewRight.setOnClickListener {
            listener.gotoPosition(position + 1)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TestViewHolder {
        val view = inflater.inflate(
            R.layout.item_zone_test_axiom2_component,
            parent,
            false
        )
        return TestViewHolder(
            view
        )
    }

    class TestViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val ivDevice = view.findViewById<ImageView>(
            R.id.iv_device
        )
        val viewLeft = view.findViewById<ImageView>(
            R.id.view_left
        )
        val viewRight = view.findViewById<ImageView>(
            R.id.view_right
        )
    }

    /**
     * 滚动接口
     */
    interface ScrollPageListener {
        fun gotoPosition(position: Int)
    }
}
