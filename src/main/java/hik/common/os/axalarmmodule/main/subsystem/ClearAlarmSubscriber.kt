/*
 * Handles the reply to a batch alarm-silence request for the given subsystems. Both outcomes write
 * an event log entry through the AlarmModuleService that ARouter returns. Success logs result 1,
 * and failure logs 0 with the error text. finally_ closes the waiting dialog.
 */
package hik.common.os.axalarmmodule.main.subsystem

import com.alibaba.android.arouter.launcher.ARouter
import hik.common.os.axalarmmodule.R
import hik.common.os.axalarmmodule.api.service.AlarmModuleInterface
import hik.common.os.axalarmmodule.api.service.AlarmModuleService
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.main.SystemDeviceContract
import hik.common.os.axalarmmodule.main.SystemDevicePresenter
import hik.common.os.axalarmmodule.main.kmp.projection.LegacySubsystemMapper
import hik.common.os.axalarmmodule.main.model.SubsysInfo

/**
 * 清除警报请求订阅
 */
internal class ClearAlarmSubscriber(
    private val list: List<SubsysInfo>,
    private val presenter: SystemDevicePresenter,
    view: SystemDeviceContract.View,
    tag: String
) : AXEcoSubscriber<Unit>(view, deviceSerial = tag) {
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }

    override fun onError(throwable: Throwable) {
        // The value returned by handleError is logged as errorCode before the base class handles
        // the error.
        val errorMessage = handleError(throwable)
        ARouter.getInstance()
            .navigation<AlarmModuleInterface>(AlarmModuleService::class.java)
            .eventLog(presenter.deviceId.deviceSerial, "AX_REQUEST_EVENT_POINT_BATCH_SILENCE", 0,
                errorCode = errorMessage)

        super.onError(throwable)
    }

    override fun onNext(t: Unit) {
        for (info in list) {
            // Clears the alarm flag on the objects mapped from the store's subsystems for this
            // device. A missing device gives an empty list, and an id that is not found is
            // skipped.
            LegacySubsystemMapper.toSubsysInfoList(subsystems = presenter.kmpDependencies.alarmStore.getDevice(
                presenter.deviceId.kmpDeviceId)?.subsystems.orEmpty()).firstOrNull { it.id == info.id }?.alarm = false
            // The presenter's own list is updated as well, because that is the list showSubSystem
            // redraws below.
            presenter.subList.firstOrNull { it.id == info.id }?.alarm = false
        }
        presenter.view.showToast(R.string.ax_alarm_silent_alarm_send)
        presenter.view.showSubSystem(presenter.subList)
        ARouter.getInstance()
            .navigation<AlarmModuleInterface>(AlarmModuleService::class.java)
            .eventLog(presenter.deviceId.deviceSerial, "AX_REQUEST_EVENT_POINT_BATCH_SILENCE",1)
    }

}
