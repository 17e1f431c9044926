/*
 * Opens the web configuration screen for AX_ECO devices. `enter` puts a page URL and a device id
 * into an intent under the keys INTENT_URL and INTENT_DEVICE_ID, then starts this activity. The
 * overrides give the `WebConfigActivity` base the device type and an empty sub-device type. The
 * companion constants are page paths.
 */
package hik.common.os.axalarmmodule.webconfig.presentation

import android.content.Context
import android.content.Intent

import hik.common.os.axalarmmodule.common.model.DeviceId
import hik.common.os.deviceconfigwebview.model.DeviceType

class AXECOWebConfigActivity : WebConfigActivity() {
    override fun getDeviceType(): DeviceType =
        DeviceType.AX_ECO
    override fun getSubDeviceType(): String =
        ""

    companion object {
        const val MOBILE_NETWORK = "/config/network/basic/dataFlow"
        const val LOG = "/operations/maintain/maintainLog"
        const val RESET = "/operations/maintain/reset"
        const val SYSTEM_OPTION = "/config/hostSelection/commonCfg"
        const val ARC = "/config/alarmCommunication/callCenter/arc"
        const val TCP_IP = "/config/network/basic/tcpIp"
        const val WIFI = "/config/network/basic/wifi"
        const val WALK_TEST = "/operations/maintain/paceMeasurement"

        /**
         * The URL and the device id travel as intent extras, so the `DeviceId` must be a type that
         * `putExtra` accepts.
         */
        fun enter(context: Context, url: String, deviceId: DeviceId) {
            val intent = Intent(context, AXECOWebConfigActivity::class.java)
            intent.putExtra("INTENT_URL", url)
            intent.putExtra("INTENT_DEVICE_ID", deviceId)
            context.startActivity(intent)
        }
    }
}
