/*
 * Defines the status screen for one external device as a pair of interfaces. The View receives the
 * built status rows, the title, the device number and fault count, refresh-stop signals, the
 * forwarded shadow items, and the results of aux power control and isolator reset. The Presenter
 * loads status, rebuilds it on refresh and sends control commands. Its relay-id lookup and
 * isolator reset have empty default bodies, so presenters that lack these features may leave them
 * alone.
 */
package hik.common.os.axalarmmodule.status.extdev

import hik.common.os.axalarmmodule.cache.memory.RefreshExtDevConfigInfo
import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo
import hik.common.os.axalarmmodule.status.model.ExternalDeviceItemInfo

import java.util.HashMap

class ExtDeviceStatusContract {

    interface View : BaseContract.View {
        fun showFeedbackItem(isShow: Boolean)
        fun updateDeviceNoAndFaultNum(no: Int?, faultNum: Int?)
        fun updateTitleName(name: String?)
        fun onGetStatus(statusList: List<ExternalDeviceItemInfo>)
        fun stopScrollRefresh(error: Boolean)
        /**
         * Keys are full sub-device serials, in the form host id, dash, sub-device serial.
         */
        fun forwardDeviceInfo(propShadowItemList: HashMap<String, MultiPropShadowResp.PropShadowItem>)
        val hostDeviceId: String
        val kmpDeviceId: String
        fun setAuxPowerControlResult(isSuccess: Boolean, mode: String)
        fun showAuxPowerSwitchLoading(loading: Boolean)
        fun showIsolatorStatusRefresh(isAbnormalStatus: Boolean)
        fun isolatorModuleResetResult(isSuccess: Boolean)
    }

    interface Presenter : BaseContract.Presenter {
        fun getExtDeviceStatus(extDevice: ExtDeviceInfo?, showLoading: Boolean = false)
        fun handleRefreshData(extDevConfigInfo: RefreshExtDevConfigInfo)

        fun setAuxPowerControl(mode: String, isHost: Boolean)

        fun getSingleTransmitterRelayId(extDevice: ExtDeviceInfo?) {

        }

        fun isolatorModuleReset(childDevIDs: List<String>) {

        }
    }

}
