/*
 * Forwards the status screen's title-bar right-button clicks to the Axiom2Service. The mode
 * depends on which public constructor is used: activity first gives mode 0, which forwards the
 * click and view, and service first gives mode 1, which passes the device ID.
 */
package app.axiom2.status

import android.view.View
import com.hikvision.hikconnect.axiom2.arouter.Axiom2Service
import com.hikvision.hikconnect.axiom2.main.status.Axiom2DeviceStatusActivity

class DeviceTitleClickListener private constructor(
    private val mode: Int,
    private val serviceB: Axiom2Service,
    private val activityA: Axiom2DeviceStatusActivity
) : View.OnClickListener {
    constructor(
        serviceB: Axiom2Service,
        activityA: Axiom2DeviceStatusActivity
    ) : this(1, serviceB, activityA)

    constructor(
        activityA: Axiom2DeviceStatusActivity,
        serviceB: Axiom2Service
    ) : this(0, serviceB, activityA)

    override fun onClick(v: View?) {
        when (mode) {
            0 -> {

                // A null visibility counts as hidden, so the click is dropped.
                if (activityA.userManagerVisible == true) {
                    serviceB.Axiom2MainTitleRightButtonClick(activityA, v!!)
                }
            }

            else -> {
                val deviceId = activityA.deviceId
                serviceB.axiom2MainTitleRightButton2Click(activityA, deviceId)
            }
        }

    }
}
