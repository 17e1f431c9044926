package ezpm.options

import app.model.DeviceCapStore
import com.hikvision.hikconnect.axiom2.http.bean.DeviceTimeCapResp
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementFragment
import com.hikvision.hikconnect.axiom2.setting.system.fragment.OptionManagementPresenter
import ezpm.subscriber.BaseISAPISubscriber

/**
 * Result of the device time capability request that the option screen makes when no capability
 * is cached: the response is kept in the in-memory capability cache and the time picker of
 * [timeType] opens with its range. The waiting dialog closes whatever the outcome.
 */
class DeviceTimeCapObserver(
    val timeType: Int,
    val fragment: OptionManagementFragment,
    val presenter: OptionManagementPresenter
) : BaseISAPISubscriber<DeviceTimeCapResp>(fragment) {

    override fun onNext(t: DeviceTimeCapResp) {
        fragment.dismissWaitingDialog()
        DeviceCapStore.capsByClassName[DeviceTimeCapResp::class.java.name] = t
        // A response without a device time cap opens no picker.
        val deviceTimeCap = t.deviceTimeCap ?: return
        presenter.startTimeSelect(timeType, deviceTimeCap)
    }

    override fun finally_() {
        fragment.dismissWaitingDialog()
    }
}
