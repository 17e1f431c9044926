/*
 * Shows each AddDeviceType in dataList as a row with an icon and a name, and reports a tapped row
 * through callback as its adapter position plus clazzName. The row name is chosen in layers: first
 * the type's own name or a composed C6N name, then overrides for the personal build's doorbells or
 * for the speaker on SelectDeviceTypeActivity. Both C6N types also get a trailing tip icon, and
 * tapping their name shows a toast listing model strings. Rows are recycled, so every bind resets
 * the label, the icon and the listeners.
 */
package hik.common.os.deviceaccess.choose

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import hik.common.os.commonwidget.toast.ToastEx
import hik.common.os.deviceaccess.R
import hik.common.os.deviceaccess.base.DeviceAccessConfig
import hik.common.os.deviceaccess.entry.device.add.AddDeviceType

/**
 * clazzName names the host screen; it is passed back through callback and decides whether the
 * speaker label override applies.
 */
class DeviceTypeChooseAdapter(val clazzName: String, val callback: (Int, clazzName: String) -> Unit) :
    RecyclerView.Adapter<DeviceTypeChooseAdapter.VH>() {
    /**
     * Assigning a new list does not redraw any rows, because no setter is defined; the caller must
     * also call a notify method.
     */
    var dataList: List<AddDeviceType> = ArrayList()

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        return VH(LayoutInflater.from(parent.context).inflate(R.layout.item_device_sub_type_choose, parent, false))
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        holder.onBind(dataList[position])
    }

    inner class OnClickTypeEvent(val position: Int, val simpleClassName: String)

    inner class VH(itemView: View?) : RecyclerView.ViewHolder(itemView!!) {
        var iconImageView: ImageView? = this.itemView.findViewById<ImageView>(R.id.device_image_iv)
        var deviceNameLabel: TextView? = this.itemView.findViewById<TextView>(R.id.device_name_tv)

        fun onBind(addDeviceType: AddDeviceType) {
            // The position is read when the tap happens, not when the row is bound, so it follows
            // moves; it is -1 if the row has already been removed.
            itemView.setOnClickListener {
                callback(adapterPosition, clazzName)
            }
            iconImageView?.setImageResource(addDeviceType.smallDeviceImage)
            if (addDeviceType == AddDeviceType.OBLATIX_C6N_IPC) {
                // Two string resources are joined, with the second one in parentheses after the
                // first.
                val deviceName = itemView.context.getString(R.string.c6n) +
                    "(" + itemView.context.getString(R.string.hc_public_new) + ")"
                deviceNameLabel?.setText(deviceName)
            } else {
                deviceNameLabel?.setText(addDeviceType.deviceTypeName)
            }
            // On the personal build that is not the base app, the two doorbell types get their own
            // labels, and every other type keeps the name set above.
            if (!DeviceAccessConfig.isBaseApp() && DeviceAccessConfig.IS_HC_PERSONAL()) {
                //doorbell 定制两种
                if (addDeviceType == AddDeviceType.DOORBELL_FIRST_GENERAL) {
                    deviceNameLabel?.setText(R.string.add_first_custom_doorbell_type)
                } else if (addDeviceType == AddDeviceType.DOORBELL_SECOND_GENERAL) {
                    deviceNameLabel?.setText(R.string.add_second_custom_doorbell_type)
                } else {
                    deviceNameLabel?.text = deviceNameLabel?.text.toString()
                }
            } else if (addDeviceType == AddDeviceType.HIK_NETWORK_SPEAKER && clazzName == "SelectDeviceTypeActivity") {
                deviceNameLabel?.setText(R.string.hc_audio_device_name)
            } else {
                deviceNameLabel?.text = deviceNameLabel?.text.toString()
            }

            if (addDeviceType == AddDeviceType.OBLATIX_C6N_IPC || addDeviceType == AddDeviceType.CUSTOM_C6N_IPC) {
                deviceNameLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_add_device_tip, 0)
                deviceNameLabel?.setOnClickListener {
                    val tip = when (addDeviceType) {
                        AddDeviceType.CUSTOM_C6N_IPC -> "IPC-P220、DS-2CV2Q21FD-IDW、IPC-P120-DW"
                        AddDeviceType.OBLATIX_C6N_IPC -> "CS-C6N-D0-8B4WF、CS-C6N-D0-2C3WF、CS-C6N-B0-1G2WF"
                        else -> {
                            ""
                        }
                    }
                    ToastEx.show(itemView.context, tip)
                }
            } else {
                // The icon and the listener are cleared so that a recycled holder does not keep
                // the tip from an earlier C6N row.
                deviceNameLabel?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
                deviceNameLabel?.setOnClickListener(null)
            }
        }
    }
}
