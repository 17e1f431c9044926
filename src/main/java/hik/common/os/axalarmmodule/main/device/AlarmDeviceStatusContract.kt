/*
 * Declares the presenter–view contract for the device status screen. The presenter exposes
 * requests for host status, energy mode and disk status, low-power switching, auxiliary power,
 * smoke detector reset and installation support. The view receives the results and the loading
 * states.
 */
package hik.common.os.axalarmmodule.main.device

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.resp.HDDStatusResp
import hik.common.os.axalarmmodule.main.model.HostStatusInfo

class AlarmDeviceStatusContract {
    interface Presenter : BaseContract.Presenter {
        fun getAlarmDeviceStatus()
        fun getEnergyModeAndHDDStatus()
        fun switchToLowPowerMode()
        fun setAuxPowerControl(mode: String)
        fun getTransmitterSmokeResetCap()
        fun resetTransmitterSmoke() // 无线烟感复位
        fun getSupportInstallation()
    }

    interface View : BaseContract.View {
        fun showHostStatus(info: HostStatusInfo)

        fun showResetSmokeLoading(loading: Boolean)
        fun showResetSmokeDetectorItem()

        fun showFailedSwitchLowPower(failedReason: List<String>?)
        fun showDeviceAppointOnlineInfo(appoint: DeviceAppointmentCfgDTO?)
        fun showAuxPowerSwitchLoading(loading: Boolean)
        fun showEnterLowPowerLoading(loading: Boolean)
        fun setAuxPowerControlResult(isSuccess: Boolean, mode: String)
        fun onGetHDDStatus(info: HDDStatusResp)
        /**
         * Each argument is nullable, so the view must handle every value being absent on its own.
         */
        fun onGetInstallModeInfo(
            installationTime: Int?,
            eventEnabled: Boolean?,
            armOrDisarmEnabled: Boolean?
        )

        fun refreshComplete()
    }
}
