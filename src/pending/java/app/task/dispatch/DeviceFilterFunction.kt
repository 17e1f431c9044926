package app.task.dispatch

import app.vqa.result.VqaEventDetail
import hik.common.os.alarm.entiies.model.AlarmDevice
import hik.common.os.alarm.usecase.interactor.subdevice.DeleteAlarmSubDeviceUseCase
import hik.common.os.axalarmmodule.main.device.ExtDeviceRenderHelper
import hik.common.os.axalarmmodule.main.model.ExtDeviceInfo

// Function over one device and the given set; kind selects which check runs.
class DeviceFilterFunction(val items: Set<Any?>, val kind: Int) : (Any?) -> Any? {
    /**
     * Any kind other than 1 or 2 falls through to the extended-device check. A p1 of the wrong
     * type fails with ClassCastException.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        // Kind 0 (DevicePresenter.matchDevice): written against another version of the wizard's DevicePresenter (the current one holds no such static); nothing builds it.
        1 -> {
            // This is a match when the event's eventId is itself an element of the set.
            val captureEvent = p1 as VqaEventDetail
            val compositeKey = captureEvent.eventId
            items.contains(compositeKey)
        }

        2 -> DeleteAlarmSubDeviceUseCase.matchSubDevice(
            items,
            p1 as AlarmDevice
        )

        else -> ExtDeviceRenderHelper.matchExtDevice(
            items,
            p1 as ExtDeviceInfo
        )
    }
}
