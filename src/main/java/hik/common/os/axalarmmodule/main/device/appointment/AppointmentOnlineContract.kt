/*
 * Declares the view and presenter pair for a device's online appointment screen. The presenter
 * reads energy-mode status, the appointment config and the allowed appointment durations, and
 * saves or cancels an appointment. It reports each result back through the matching view callback.
 */
package hik.common.os.axalarmmodule.main.device.appointment

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.dto.DeviceAppointmentCfgDTO
import hik.common.os.axalarmmodule.http.resp.DeviceEnergyModeStatusResp

class AppointmentOnlineContract {
    /**
     * These callbacks receive values the presenter has loaded or saved. Any argument may be null
     * when that data was missing.
     */
    interface IAppointmentOnlineView : BaseContract.View {
        // 获取预约时长的默认值与可选值
        fun onGetDeviceAppointmentCap(
            duration: String?,
            durationEnum: MutableList<String>?,
        )

        // 展示能耗模式状态与预约配置
        fun showAppointmentInfo(
            status: DeviceEnergyModeStatusResp?,
            appoint: DeviceAppointmentCfgDTO?,
        )

        // 在线预约设置成功
        fun onSetAppointmentCfg(appoint: DeviceAppointmentCfgDTO?)

        /**
         * The presenter calls this when either of its two save steps fails, and also when
         * cancelling fails.
         */
        fun onSetAppointmentFailed()
    }

    interface IAppointmentOnlinePresenter : BaseContract.Presenter {
        // 获取在线预约配置
        fun getAppointmentCfg()

        // 获取预约时长能力
        fun getDeviceAppointmentCfgCap()

        // 设置在线预约（时间点）
        fun setAppointmentCfg(
            appointmentTime: String,
            appointmentDuration: Int,
        )

        // 取消在线预约
        fun cancelAppointmentCfg()
    }
}
