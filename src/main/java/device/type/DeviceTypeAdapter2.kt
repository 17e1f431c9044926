/*
 * Feeds an Android list with device-type cards: each row is inflated from one layout, tagged with
 * a holder for reuse, filled with an icon and a localized name, and given a click handler. The
 * constructor's type picks the mode for the adapter's whole life. Mode 0 reads type codes from
 * values, which the caller must assign (along with clickListener) before the list asks for rows.
 * Mode 1 fills values and clickListener itself and labels rows by position. getCount, getItem and
 * getItemId behave the same in both modes.
 */
package device.type

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import app.callback5.FunctionDispatcher
import axiom2.extdev.ui.ClickDispatcher
import app.device.config.DeviceTypeViewHolder as DeviceConfigViewHolder
import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.OSCVGAutoTextSizeView

/**
 * 设备类型列表
 * type 为 0 时按 values 中的设备类型显示，为 1 时按位置显示固定的设备类型
 */
class DeviceTypeAdapter2(val type: Int) : BaseAdapter() {

    /**
     * Type codes shown by the list, and its size is the row count. init sets it only when type is
     * 1, so in any other mode it must be assigned before getCount, getItem or getView run, or the
     * lateinit access throws.
     */
    lateinit var values: IntArray

    /**
     * Callback taking an Int. init assigns it only in mode 1, and in any other mode it is left for
     * the caller to set.
     */
    lateinit var clickListener: Function1<Int, Any?>

    /**
     * Any type other than 1 leaves both lateinit fields unassigned here.
     */
    init {
        when (type) {
            1 -> {
                // Codes 0 to 21 in order, so values[position] equals position and the 22 rows line
                // up with the 22 position cases in getView.
                values = intArrayOf(
                    0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10,
                    11, 12, 13, 14, 15, 16, 17, 18, 19, 20, 21
                )
                clickListener = FunctionDispatcher(28)
            }
        }
    }

    /**
     * Both branches return the same size, so the row count is values.size whatever the mode.
     */
    override fun getCount(): Int {
        return when (type) {
            0 -> values.size
            else -> values.size
        }
    }

    /**
     * Returns the stored code, which in mode 1 equals the position (getItem(5) is 5). A position
     * outside the array throws ArrayIndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Any {
        return when (type) {
            0 -> values[position]
            else -> values[position]
        }
    }

    /**
     * Ids are row positions, not type codes: in mode 0 with values [7, 2], row 0 has id 0 although
     * its code is 7.
     */
    override fun getItemId(position: Int): Long {
        return when (type) {
            0 -> position.toLong()
            else -> position.toLong()
        }
    }

    /**
     * The mode comes from type, not from the recycled view, so one adapter always tags its rows
     * with one holder class, and the casts from convertView.tag rely on that.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        when (type) {
            0 -> {
                val view: View
                val viewHolder: DeviceTypeViewHolder
                // A fresh row is inflated with attachToRoot false because the list attaches it
                // itself. The holder stored in tag spares later findViewById lookups.
                if (convertView == null) {
                    val inflater: LayoutInflater? = LayoutInflater.from(parent?.context)
                    view = inflater?.inflate(
                        R.layout.device_type_item_layout, parent, false
                    )!!
                    viewHolder = DeviceTypeViewHolder(this@DeviceTypeAdapter2, view)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as DeviceTypeViewHolder
                }
                // Reapplied on every bind because a recycled row keeps whatever state it had
                // before.
                viewHolder.typeName.maxLines = 2
                // The holder was built with this adapter, so this reads values[position].
                val deviceType = viewHolder.adapter.values[position]
                val tvDeviceName: OSCVGAutoTextSizeView = viewHolder.typeName
                // The defaults are reset on every call so a recycled row never keeps the previous
                // icon or name. Codes outside 1..13, such as 0 or 14, keep the unknown icon and
                // name.
                var iconRes: Int = R.drawable.ic_icon_unknown_48px
                val context = tvDeviceName.context
                var deviceName: String = context.getString(R.string.kOSCVGUnknownType)
                // Each code maps to one icon and one string, and several codes share an icon: 9,
                // 10 and 11 all use the oblatix camera drawable with different names.
                when (deviceType) {
                    1 -> {
                        iconRes = R.drawable.icon_access_control_48px
                        deviceName = context.getString(R.string.hpp_wired_access_name)
                    }
                    2 -> {
                        iconRes = R.drawable.access_ap_config_icon
                        deviceName = context.getString(R.string.hpp_wireless_access321_name)
                    }
                    3 -> {
                        iconRes = R.drawable.img_jiugongge_list_502
                        deviceName = context.getString(R.string.hpp_wireless_access502_name)
                    }
                    4 -> {
                        iconRes = R.drawable.icom_anti_fall_radar_48
                        deviceName = context.getString(R.string.hpp_radar_name)
                    }
                    5 -> {
                        iconRes = R.drawable.icom_anti_fall_radar_48
                        deviceName = context.getString(R.string.hpp_physical_signs_radar_name)
                    }
                    6 -> {
                        iconRes = R.drawable.icon_doorbell_48px
                        deviceName = context.getString(R.string.kOSCVGDoorbell)
                    }
                    7 -> {
                        iconRes = R.drawable.icon_dp2_40
                        deviceName = context.getString(R.string.hpp_dp2_device_name)
                    }
                    8 -> {
                        iconRes = R.drawable.icon_hp7_40
                        deviceName = context.getString(R.string.hpp_dp7_device_name)
                    }
                    9 -> {
                        iconRes = R.drawable.icon_camera_oblatix_48px
                        deviceName = context.getString(R.string.kOSCVGWirelessOblatixCamera)
                    }
                    10 -> {
                        iconRes = R.drawable.icon_camera_oblatix_48px
                        deviceName = context.getString(R.string.hpp_eb3_device_name)
                    }
                    11 -> {
                        iconRes = R.drawable.icon_camera_oblatix_48px
                        deviceName = context.getString(R.string.hpp_bc1c_device_name)
                    }
                    12 -> {
                        iconRes = R.drawable.icon_horn_ipspeaker_48
                        deviceName = context.getString(R.string.hpp_ip_speaker_name)
                    }
                    13 -> {
                        iconRes = R.drawable.icon_network_amplifier_56
                        deviceName = context.getString(R.string.hpp_network_amplifier_name)
                    }
                }
                // In this mode the icon is set as the view's background, while the other mode uses
                // setImageResource.
                viewHolder.typeIcon.setBackgroundResource(iconRes)
                viewHolder.typeName.text = deviceName
                // A new ClickDispatcher is made on every bind, carrying the type code (not the
                // position) and the constant 7. It replaces any listener left on a recycled card.
                viewHolder.rootCard.setOnClickListener(
                    ClickDispatcher(viewHolder.adapter, deviceType, 7)
                )
                return view
            }

            else -> {
                // This mode asserts that parent is non-null and throws NullPointerException
                // otherwise.
                val parentGroup: ViewGroup = parent!!
                val view: View
                // This is the holder from app.device.config, imported under an alias because it
                // shares its simple name with the holder in this package. Both holders are built
                // from the same layout.
                val viewHolder: DeviceConfigViewHolder
                if (convertView == null) {
                    val inflater: LayoutInflater = LayoutInflater.from(parentGroup.context)
                    view = inflater.inflate(R.layout.device_type_item_layout, parentGroup, false)
                    viewHolder = DeviceConfigViewHolder(this@DeviceTypeAdapter2, view)
                    view.tag = viewHolder
                } else {
                    view = convertView
                    viewHolder = convertView.tag as DeviceConfigViewHolder
                }
                viewHolder.nameView.maxLines = 2
                val iconView: ImageView = viewHolder.imageView
                // Same per-call reset as in mode 0, so any position outside 0..21 keeps the
                // unknown icon and name.
                var iconRes: Int = R.drawable.ic_icon_unknown_48px
                val context = viewHolder.nameView.context
                var deviceName: String = context.getString(R.string.kOSCVGUnknownType)
                // Branches on position rather than values[position]. In mode 1 the two are equal,
                // so row 19 shows the router name and icon.
                when (position) {
                    0 -> {
                        iconRes = R.drawable.icon_camera_48px
                        deviceName = context.getString(R.string.kOSCVGWirelessCamera)
                    }
                    1 -> {
                        iconRes = R.drawable.icon_wired_camera_48
                        deviceName = context.getString(R.string.kOSCVGWiredCamera)
                    }
                    2 -> {
                        iconRes = R.drawable.icon_dvr_nvr_48px
                        deviceName = context.getString(R.string.kOSCVGDVROrNVR)
                    }
                    3 -> {
                        iconRes = R.drawable.icon_video_intercom_48px
                        deviceName = context.getString(R.string.kOSCVGIntercomDevice)
                    }
                    4 -> {
                        iconRes = R.drawable.icon_alarm_host_48px
                        deviceName = context.getString(R.string.kOSCVGWirelessAlarmHost)
                    }
                    5 -> {
                        iconRes = R.drawable.icon_emergency_alarm_device_48px
                        deviceName = context.getString(R.string.kOSCVGUrgency)
                    }
                    6 -> {
                        iconRes = R.drawable.icon_alarm_ax2_host_48px
                        deviceName = context.getString(R.string.hpp_ax_pro_name)
                    }
                    7 -> {
                        iconRes = R.drawable.icon_alarm_hybird_host_48px
                        deviceName = context.getString(R.string.kOSCVGAxHybridPro)
                    }
                    8 -> {
                        iconRes = R.drawable.icon_wired_alarm_host_48
                        deviceName = context.getString(R.string.kOSCVGWiredAlarmHost)
                    }
                    9 -> {
                        iconRes = R.drawable.icon_access_control_48px
                        deviceName = context.getString(R.string.kOSCVGAccessControlDevice)
                    }
                    10 -> {
                        iconRes = R.drawable.icon_doorbell_48px
                        deviceName = context.getString(R.string.kOSCVGDoorbell)
                    }
                    11 -> {
                        iconRes = R.drawable.icon_camera_oblatix_48px
                        deviceName = context.getString(R.string.kOSCVGWirelessOblatixCamera)
                    }
                    12 ->{
                        iconRes = R.drawable.icon_cloud_box_48
                        deviceName = context.getString(R.string.kOSCVGStorageBox)
                    }
                    13 ->{
                        iconRes = R.drawable.icon_site_switch_48
                        deviceName = context.getString(R.string.kOSCVGSwitch)
                    }
                    14 ->{
                        iconRes = R.drawable.icon_device_sun_power_camera
                        deviceName = context.getString(R.string.kOSCVGSolar)
                    }
                    15 ->{
                        iconRes = R.drawable.icom_anti_fall_radar_48
                        deviceName = context.getString(R.string.hpp_detect_radar_name)
                    }
                    16 ->{
                        iconRes = R.drawable.icon_alarm_ax2_host_48px
                        deviceName = context.getString(R.string.hpp_ax_eco_name)
                    }
                    17 ->{
                        iconRes = R.drawable.icon_device_ac
                        deviceName = context.getString(R.string.hpp_ac_name)
                    }
                    18 ->{
                        iconRes = R.drawable.icon_horn_ipspeaker_48
                        deviceName = context.getString(R.string.hpp_audio_name)
                    }
                    19 ->{
                        iconRes = R.drawable.icon_ax3000_40
                        deviceName = context.getString(R.string.hpp_router_name)
                    }
                    20 ->{
                        iconRes = R.drawable.icon_ap_n_120
                        deviceName = context.getString(R.string.hpp_cloud_ap_name)
                    }
                    // Shares its icon with position 20, and only the name differs.
                    21 ->{
                        iconRes = R.drawable.icon_ap_n_120
                        deviceName = context.getString(R.string.hpp_net_bridge_name)
                    }
                }
                iconView.setImageResource(iconRes)
                viewHolder.nameView.text = deviceName
                // Passes the position and the constant 13, where mode 0 passes the type code and
                // 7.
                viewHolder.cardView.setOnClickListener(ClickDispatcher(viewHolder.adapter, position, 13))
                return view
            }
        }
    }
}
