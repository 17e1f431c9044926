/*
 * Renders the linked zone ids as rows showing a name and an icon, and appends one extra add row
 * when hasLinked is true. The list it renders is the activity's own selectedZones, so the activity
 * appends ids to it and then calls notifyDataSetChanged. Both kinds of row use the same layout and
 * forward clicks to LinkedAreaActivity.showZoneDialog.
 */
package com.hikvision.hikconnect.axiom2.setting.subsystem

import com.hikvision.hikconnect.axiom2.util.Axiom2DataManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.constant.ExtDeviceModelEnum
import com.hikvision.hikconnect.axiom2.http.bean.ZoneStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.constant.DetectorType
import app.util4.DeviceConfigCache

class LinkedAreaAdapter(private val activity: LinkedAreaActivity, private val list: ArrayList<Int>, internal val listener: LinkedAreaActivity,
                        private val hasLinked: Boolean) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    override fun getItemCount(): Int {
        // With three linked zones and hasLinked true there are four rows, and position 3 is the
        // add row.
        return list.size + (if (hasLinked) 1 else 0)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ViewHolder).apply {
            // The add row always sits at position list.size, just past the last zone id.
            if ((position == list.size) && hasLinked) {
                addLayout.visibility = View.VISIBLE
                itemView.setOnClickListener { listener.showZoneDialog(-1) }
            } else {
                // Holders are recycled between both row kinds, so the add layout's visibility and
                // the click listener are set again on every bind.
                addLayout.visibility = View.GONE
                val id: Int = list[position]
                val zone: ZoneStatusResp? =
                    Axiom2DataManager.getInstance().zoneMap[id]
                // With no cached zone, the name is a 1-based label, e.g. id 0 shows as zone 1.
                val zoneName: String? = if (zone == null) activity.getString(
                    R.string.zone_name_format,
                    id + 1
                ) else zone.name
                nameText.text = zoneName
                val deviceType: DetectorType? = DetectorType.getDetectorType(zone?.detectorType)
                val model = zone?.model
                // The default drawable ends the chain, so the value is never null when it reaches
                // setImageResource.
                val icon: Int? =
                    ExtDeviceModelEnum.findByModel(model)?.largeImg ?: deviceType?.imgId
                        ?: R.drawable.alarm_detector_icon_normal
                detectorImage.setImageResource(icon!!)
                itemView.setOnClickListener {
                    // Passes the zone id itself, unlike the add row, which passes -1.
                    listener.showZoneDialog(id)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view: View = inflater.inflate(R.layout.item_linked_area_img_list_axiom2_component, parent, false)
        return ViewHolder(view)
    }

    /**
     * Looks up all four views once at creation; addImage is not read anywhere in this adapter.
     */
    class ViewHolder(val rootView: View) : RecyclerView.ViewHolder(rootView) {
        val nameText: TextView = rootView.findViewById(R.id.tv_channel_name)
        val detectorImage: ImageView = rootView.findViewById(R.id.img_detector)
        val addLayout: RelativeLayout = rootView.findViewById(R.id.layout_add)
        val addImage: ImageView = rootView.findViewById(R.id.img_add)
    }
}
