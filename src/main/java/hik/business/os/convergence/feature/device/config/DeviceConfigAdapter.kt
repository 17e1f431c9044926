/*
 * Supplies an AdapterView with one card per entry of itemTypes, each showing a localized name and
 * icon picked by the card's position, and reports taps through itemClickListener. getView inflates
 * device_type_item_layout only when no recycled view is given, keeps its child views in a
 * DeviceConfigViewHolder stored in the view's tag, then rebinds text, image and click handler on
 * every call. The listener gets the adapter position, which equals the type value because
 * itemTypes holds 0..17 in order.
 */
package hik.business.os.convergence.feature.device.config

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView

import com.google.android.material.card.MaterialCardView

import hik.business.os.convergence.R
import hik.business.os.convergence.component.widget.OSCVGAutoTextSizeView

/**
 *
 * 概要: 设备类型列表适配器
 */
class DeviceConfigAdapter : BaseAdapter() {

    @JvmField
    var itemClickListener: ((typeId: Int) -> Unit) = {}

    /**
     * Count follows itemTypes, so an entry added beyond 17 would show the unknown name and icon
     * until the when below gains a matching branch.
     */
    override fun getCount() = itemTypes.size

    /**
     * Returns the type value; a position outside 0 until itemTypes.size throws
     * ArrayIndexOutOfBoundsException.
     */
    override fun getItem(position: Int) = itemTypes[position]

    override fun getItemId(position: Int) = position.toLong()

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val view: View?
        val holder: DeviceConfigViewHolder
        // attachToRoot is false because the AdapterView adds the returned view itself; the holder
        // in the tag lets recycled views skip findViewById.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.device_type_item_layout, parent, false)
            holder = DeviceConfigViewHolder(view)
            view.tag = holder
        } else {
            view = convertView
            // The cast holds only because every view passed back here was created by this method
            // with a holder tag.
            holder = view.tag as DeviceConfigViewHolder
        }
        val typeName = holder.typeName
        //部分英文支持两行显示
        typeName.maxLines = 2
        val container = typeName.context
        // These defaults stay in place when the position matches no branch below.
        var typeNameStr: String = container.getString(R.string.kOSCVGUnknownType)
        var typeImgId = R.drawable.ic_icon_unknown_48px
        // Branches on position, not on itemTypes[position], so for example position 4 always shows
        // the wireless alarm host; positions 6 and 16 share one icon.
        when (position) {
            0 -> {
                typeNameStr = container.getString(R.string.kOSCVGWirelessCamera)
                typeImgId = R.drawable.icon_camera_48px
            }
            1 -> {
                typeNameStr = container.getString(R.string.kOSCVGWiredCamera)
                typeImgId = R.drawable.icon_wired_camera_48
            }
            2 -> {
                typeNameStr = container.getString(R.string.kOSCVGDVROrNVR)
                typeImgId = R.drawable.icon_dvr_nvr_48px
            }
            3 -> {
                typeNameStr = container.getString(R.string.kOSCVGIntercomDevice)
                typeImgId = R.drawable.icon_video_intercom_48px
            }
            4 -> {
                typeNameStr = container.getString(R.string.kOSCVGWirelessAlarmHost)
                typeImgId = R.drawable.icon_alarm_host_48px
            }
            5 -> {
                typeNameStr = container.getString(R.string.kOSCVGUrgency)
                typeImgId = R.drawable.icon_emergency_alarm_device_48px
            }
            6 -> {
                typeNameStr = container.getString(R.string.hpp_ax_pro_name)
                typeImgId = R.drawable.icon_alarm_ax2_host_48px
            }
            7 -> {
                typeNameStr = container.getString(R.string.kOSCVGAxHybridPro)
                typeImgId = R.drawable.icon_alarm_hybird_host_48px
            }
            8 -> {
                typeNameStr = container.getString(R.string.kOSCVGWiredAlarmHost)
                typeImgId = R.drawable.icon_wired_alarm_host_48
            }
            9 -> {
                typeNameStr = container.getString(R.string.kOSCVGAccessControlDevice)
                typeImgId = R.drawable.icon_access_control_48px
            }
            10 -> {
                typeNameStr = container.getString(R.string.kOSCVGDoorbell)
                typeImgId = R.drawable.icon_doorbell_48px
            }
            11 -> {
                typeNameStr = container.getString(R.string.kOSCVGWirelessOblatixCamera)
                typeImgId = R.drawable.icon_camera_oblatix_48px
            }
            12 -> {
                typeNameStr = container.getString(R.string.kOSCVGStorageBox)
                typeImgId = R.drawable.icon_cloud_box_48
            }
            13 -> {
                typeNameStr = container.getString(R.string.kOSCVGSwitch)
                typeImgId = R.drawable.icon_site_switch_48
            }
            14 -> {
                typeNameStr = container.getString(R.string.kOSCVGSolar)
                typeImgId = R.drawable.icon_device_sun_power_camera
            }
            15 -> {
                typeNameStr = container.getString(R.string.hpp_radar_name)
                typeImgId = R.drawable.icom_anti_fall_radar_48
            }
            16 -> {
                typeNameStr = container.getString(R.string.hpp_ax_eco_name)
                typeImgId = R.drawable.icon_alarm_ax2_host_48px
            }
            17 -> {
                typeNameStr = container.getString(R.string.hpp_ac_name)
                typeImgId = R.drawable.icon_device_ac
            }
        }
        holder.typeImage.setImageResource(typeImgId)
        typeName.text = typeNameStr
        // A new listener is set on each bind so a recycled card reports its current position;
        // itemClickListener is read at tap time, so reassigning it later still takes effect.
        holder.rootView.setOnClickListener {
            itemClickListener.invoke(position)
        }
        return view
    }


    /**
     * Looks up the three children once per inflated view; because the properties are non-null, a
     * layout missing any of these ids fails when the holder is built.
     */
    inner class DeviceConfigViewHolder(view: View) {
        val rootView: MaterialCardView = view.findViewById(R.id.root_view)
        val typeImage: ImageView = view.findViewById(R.id.device_type_image)
        val typeName: OSCVGAutoTextSizeView = view.findViewById(R.id.device_type_name)
    }

    /**
     * 设备类型资源列表
     * 当前对应的是设备类型
     */
    @JvmField
    val itemTypes = intArrayOf(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13,14,
        15,16,17)

}
