/*
 * Reads a capability response for a sub-device and decides whether one-time "alarmOnly"
 * deactivation is supported. It reports the answer through the callback and caches it under the
 * key "deviceId-subDeviceId" with the data manager's version. Responses whose data is not
 * DeviceSupportInfoCap are ignored, so the callback is not called for them.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.detector.DeviceSupportInfoCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

import kotlinx.coroutines.launch

internal class DeviceSupportCapSubscriber(
    private val deviceId: String,
    private val result:(Boolean) -> Unit,
    private val mSubDeviceId: String,
    private val presenter: SystemDevicePresenter,
    view: SystemDeviceContract.View
) : AXEcoSubscriber<OtapCapResp.PropActionCap>(view, false, deviceSerial = deviceId) {

    override fun onNext(t: OtapCapResp.PropActionCap) {
        val info = t.data
        if (info is DeviceSupportInfoCap) {
            val items = info.items
            // without a parameter range the device is treated as supporting deactivation
            var deactivationSupport = true
            if (items?.properties?.paramRangeInfo != null) {
                // Once a range is present, support defaults to false: a range with no enum, or an
                // enum lacking "alarmOnly", both give false.
                deactivationSupport = false
                items.properties?.paramRangeInfo?.items?.properties?.oneTimeDeactivationMode?.enum?.run {
                    deactivationSupport = this.contains("alarmOnly")
                }
            }
            result(deactivationSupport)
            // Cached per sub-device, unlike the device-level key that DeactivationSubscriber uses.
            AlarmCacheHelper.groupMainScope.launch {
                val ver = presenter.dataManager.version
                AlarmCacheHelper.saveDeactivationInfo(
                    "$deviceId-$mSubDeviceId",
                    deactivationSupport,
                    ver
                )
            }
        }
    }
}
