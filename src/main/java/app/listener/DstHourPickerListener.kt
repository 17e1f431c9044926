/*
 * Handles the hour wheel of a daylight-saving picker. The first selected index is read as a
 * DST_HOUR ordinal and written into the shared rule, then the given listener runs with the
 * picker's view.
 */
package app.listener

import android.view.View

import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.hikvision.hikconnect.axiom2.model.DST_HOUR

import ezpm.dst.DstRule
import com.hikvision.hikconnect.axiom2.model.DST_MONTH
import com.hikvision.hikconnect.axiom2.model.DST_WEEK
import com.hikvision.hikconnect.axiom2.model.DST_WEEKDAY

class DstHourPickerListener(
    val rule: DstRule<DST_MONTH, DST_WEEK, DST_WEEKDAY, DST_HOUR>, val cancel: View.OnClickListener, val type: Int
) : OnOptionsSelectListener {
    override fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?) {
        when (type) {
            0 -> {
                // An index outside DST_HOUR.values() throws here. The picker built in
                // DstPickerListener lists its hours in that same order.
                rule.hour = DST_HOUR.values()[options1]
                cancel.onClick(v)
            }
            else -> {
                rule.hour = DST_HOUR.values()[options1]
                cancel.onClick(v)
            }
        }
    }
}
