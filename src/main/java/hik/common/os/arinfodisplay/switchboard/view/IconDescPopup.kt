/*
 * Shows a legend popup in which every label of the inflated layout gets its string from
 * ResourceUtil in the init block, once per instance. show() re-displays that same view through
 * GlobalUtil.commonWidget. Because the view is cached, show() first detaches it from any parent
 * left by a previous display, since Android allows a view only one parent.
 */
package hik.common.os.arinfodisplay.switchboard.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil

internal class IconDescPopup(private val context: ComponentActivity) {

    /**
     * Inflated without a root, so it has no parent until shown. The init block can use it only
     * because this property is declared first, and Kotlin runs initializers in declaration order.
     */
    private val customView: View = LayoutInflater.from(context)
        .inflate(
            R.layout.os_arid_icon_desc_custom_view, null
        )

    /**
     * When GlobalUtil.commonWidget is null the call is skipped and no popup appears.
     */
    fun show() {
        (customView.parent as? ViewGroup)?.removeView(customView)
        GlobalUtil.commonWidget?.showPopup(
            context,
            ResourceUtil.getString(R.string.hpp_explain_name),
            customView,
            ResourceUtil.getString(R.string.kOSCVGIKnown),
            { true },
            { }
        )
    }


    /**
     * Each findViewById must match a TextView in os_arid_icon_desc_custom_view. A missing id
     * yields null, and the text assignment then fails while the popup is being constructed. The
     * texts are set in four groups, each a heading followed by its entries: port type, port
     * status, business status and network status.
     */
    init {
        customView.findViewById<TextView>(R.id.portTypeTv).text =
            ResourceUtil.getString(R.string.hpp_port_type_name)
        customView.findViewById<TextView>(R.id.electrical_port_tv).text =
            ResourceUtil.getString(R.string.hpp_electrical_port_name)
        customView.findViewById<TextView>(R.id.optical_port_tv).text =
            ResourceUtil.getString(R.string.hpp_light_port_name)
        customView.findViewById<TextView>(R.id.portStatusTv).text =
            ResourceUtil.getString(R.string.hpp_port_status_name)
        customView.findViewById<TextView>(R.id.normal_status_tv).text =
            ResourceUtil.getString(R.string.kOSCVGNormal)
        customView.findViewById<TextView>(R.id.alarm_status_tv).text =
            ResourceUtil.getString(R.string.kOSCVGAbnormal2)
        customView.findViewById<TextView>(R.id.disconnected_status_tv).text =
            ResourceUtil.getString(R.string.kOSCVGNotConnected)
        customView.findViewById<TextView>(R.id.businessStatusTv).text =
            ResourceUtil.getString(R.string.arid_business_status_name)
        customView.findViewById<TextView>(R.id.poe_normal_tv).text =
            ResourceUtil.getString(R.string.arid_poe_power_supply_normal_name)
        customView.findViewById<TextView>(R.id.poe_abnormal_tv).text =
            ResourceUtil.getString(R.string.arid_poe_power_supply_abnormal_name)
        customView.findViewById<TextView>(R.id.uplink_tv).text =
            ResourceUtil.getString(R.string.osapac_up_port_name)
        customView.findViewById<TextView>(R.id.networkStatusTv).text =
            ResourceUtil.getString(R.string.arid_network_connect_status_name)
        customView.findViewById<TextView>(R.id.smooth_tv).text =
            ResourceUtil.getString(R.string.arid_network_connect_smooth_name)
        customView.findViewById<TextView>(R.id.busy_tv).text =
            ResourceUtil.getString(R.string.kOSCVGBusy)
        customView.findViewById<TextView>(R.id.congested_tv).text =
            ResourceUtil.getString(R.string.hpp_throng_msg)
    }
}
