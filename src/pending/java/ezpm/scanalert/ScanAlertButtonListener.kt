/*
 * Forwards a view click to the builder's positive listener (buttonIndex 0, which -1) or negative
 * listener (otherwise, which -2), passing the PickerDialog; that listener must be set.
 */
package ezpm.scanalert

import android.view.View

import com.example.ep_scan_alert_plugin.CommonDialog

import picker.ui.PickerDialog

class ScanAlertButtonListener(
    @JvmField val builder: CommonDialog.Builder,
    @JvmField val dialog: PickerDialog?,
    @JvmField val buttonIndex: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (buttonIndex) {
            0 -> builder.positiveListener!!.onClick(dialog, -1)
            else -> builder.negativeListener!!.onClick(dialog, -2)
        }
    }

}
