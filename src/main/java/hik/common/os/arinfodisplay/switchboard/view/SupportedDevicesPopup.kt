/*
 * Shows a popup describing supported devices whose single text in tv1 becomes a span at
 * construction, with a click handler that calls scanCallback.gotoOfficialSite(). The view is
 * inflated once and reused. show() detaches it from any earlier parent before handing it to
 * GlobalUtil.commonWidget, and nothing is shown if that is null.
 */
package hik.common.os.arinfodisplay.switchboard.view

import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import hik.common.os.arinfodisplay.R
import hik.common.os.arinfodisplay.switchboard.view.tool.ClickModifier
import hik.common.os.arinfodisplay.switchboard.view.tool.setSpan
import hik.common.os.arinfodisplay.util.GlobalUtil
import hik.common.os.arinfodisplay.util.ResourceUtil
import hik.common.os.arinfodisplay.view.IScanCallback

internal class SupportedDevicesPopup(
    val context: ComponentActivity,
    private val scanCallback: IScanCallback
) {

    private val customView: View = LayoutInflater.from(context)
        .inflate(
            R.layout.os_arid_supported_devices_desc_custom_view, null
        )

    fun show() {
        (customView.parent as? ViewGroup)?.removeView(customView)
        GlobalUtil.commonWidget?.showPopup(
            context,
            ResourceUtil.getString(R.string.arid_supportted_devices_name),
            customView,
            ResourceUtil.getString(R.string.kOSCVGIKnown),
            { true },
            { }
        )
    }

    init {
        // Built in init, after customView exists, so the span is created once rather than on every
        // show(). It uses the same parsed color as the website span in HelpNotesPopup.
        customView.findViewById<TextView>(R.id.tv1).setSpan(
            ResourceUtil.getString(R.string.arid_supported_devices_desc_text1_msg),
            ClickModifier(Color.parseColor("#2196F3")) {
                scanCallback.gotoOfficialSite()
            }
        )
    }

}
