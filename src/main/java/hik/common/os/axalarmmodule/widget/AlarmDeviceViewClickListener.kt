/*
 * Callbacks for taps on a device status view; only the more action receives the tapped View.
 */
package hik.common.os.axalarmmodule.widget

import android.view.View

interface AlarmDeviceViewClickListener {

    fun onDeviceStatusClickMore(moreView: View)

    fun onDeviceStatusGotoUpgrade()

    fun onDeviceStatusClearArm()

    fun onDeviceStatusToDetail()

    fun onDeviceFaultCheck()

}
