/*
 * Shows one card per device subtype: a device type of 9 gives the subtype ids 2, 3 and 1 in that
 * order, and any other type gives no items. getView reuses recycled views through a holder kept in
 * the view tag. It maps each subtype id to an icon and a string resource, and gives the card a
 * DeviceSubcategoryClickListener built from this adapter and that id.
 */
package hik.business.os.convergence.feature.device.config.ui.subcategory

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.google.android.material.card.MaterialCardView
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.OSCVGAutoTextSizeView
import listener.DeviceSubcategoryClickListener

class DeviceSubcategoryAdapter(deviceType: Int) : BaseAdapter() {
    /**
     * The array order is the display order, so position 0 shows subtype 2 and position 2 shows
     * subtype 1.
     */
    val typeIds: IntArray = if (deviceType == 9) intArrayOf(2, 3, 1) else intArrayOf()
    /**
     * Starts as a no-op lambda that takes the subtype id.
     */
    var itemClickListener: (typeId: Int) -> Unit = {}

    override fun getCount(): Int = typeIds.size

    /**
     * Returns the boxed subtype id, not the position, so position 0 yields 2.
     */
    override fun getItem(position: Int): Any = typeIds[position]

    override fun getItemId(position: Int): Long = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        val view: View
        val holder: DeviceConfigViewHolder
        if (convertView == null) {
            // Passing attachToRoot false leaves it to the AdapterView to add the view; the !!
            // throws if the chain yields null.
            view = LayoutInflater.from(parent?.context)
                ?.inflate(R.layout.device_type_item_layout, parent, false)!!
            holder = DeviceConfigViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast holds only because every view this adapter inflates gets its holder stored
            // in the tag in the branch above.
            holder = convertView.tag as DeviceConfigViewHolder
        }
        holder.deviceName.maxLines = 2
        val typeId = typeIds[position]
        // These defaults cover any id other than 1, 2 or 3; the when below replaces both for those
        // three ids.
        var iconRes = R.drawable.ic_icon_unknown_48px
        var showName = holder.deviceName.context.getString(R.string.kOSCVGUnknownType)
        when (typeId) {
            1 -> {
                iconRes = R.drawable.icon_access_control_48px
                showName = holder.deviceName.context.getString(R.string.hpp_wired_access_name)
            }
            2 -> {
                iconRes = R.drawable.access_ap_config_icon
                showName = holder.deviceName.context.getString(R.string.hpp_wireless_access321_name)
            }
            3 -> {
                iconRes = R.drawable.img_jiugongge_list_502
                showName = holder.deviceName.context.getString(R.string.hpp_wireless_access502_name)
            }
        }
        holder.deviceImage.setBackgroundResource(iconRes)
        holder.deviceName.text = showName
        // A new listener is made on each bind, so a recycled card reports the id of its current
        // position rather than the one it last showed.
        val clickListener = DeviceSubcategoryClickListener(this, typeId)
        holder.rootView.setOnClickListener(clickListener)
        return view
    }

    /**
     * Holds the three looked-up views, so findViewById runs only when a card is first inflated.
     */
    inner class DeviceConfigViewHolder(view: View) {
        val rootView: MaterialCardView = view.findViewById(R.id.root_view)
        val deviceImage: ImageView = view.findViewById(R.id.device_type_image)
        val deviceName: OSCVGAutoTextSizeView = view.findViewById(R.id.device_type_name)
    }
}
