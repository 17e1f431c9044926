/*
 * A clickable text span, drawn in a fixed color without underline, that opens a DeviceSelectDialog
 * which cannot be hidden each time it is tapped.
 */
package hik.business.os.convergence.feature.device.arming

import android.graphics.Color
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View

class DeviceSelectSpan(private val activity: GroupDetailActivity) : ClickableSpan() {
    override fun onClick(widget: View) {
        DeviceSelectDialog(activity, false, activity).apply {
            hideable = false
            showSafely(activity!!.supportFragmentManager)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        ds.color = Color.parseColor("#3759FE")
        ds.isUnderlineText = false
    }
}
