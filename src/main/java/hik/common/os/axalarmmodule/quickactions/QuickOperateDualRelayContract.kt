/*
 * Declares the view and presenter pair for quick-operating a dual relay: the view shows relay
 * status and a shutter countdown, and the presenter switches relays or starts and stops the
 * shutter.
 */
package hik.common.os.axalarmmodule.quickactions

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

interface QuickOperateDualRelayContract {
    interface View : BaseContract.View {
        fun showRelayStatus(status: String, relayId: String)

        fun showShutterDialog(durationTime: Int, isUp: Boolean)

        fun dismissShutterDialog()
    }

    interface Presenter : BaseContract.Presenter {
        fun switchRelay(childRelay: ExtDeviceInfo)

        fun shutter(childRelay: ExtDeviceInfo, isUp: Boolean)

        fun stopShutter(childRelay: ExtDeviceInfo)
    }
}
