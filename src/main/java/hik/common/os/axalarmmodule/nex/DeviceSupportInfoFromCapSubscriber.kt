/*
 * Subscriber that reads a device capability response to decide whether one-time deactivation
 * supports alarm-only mode. It reports that flag through the result callback, then caches it
 * asynchronously on the group main scope under a combined device and subdevice key with the device
 * version.
 */
package hik.common.os.axalarmmodule.nex

import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.cap.detector.DeviceSupportInfoCap
import hik.common.os.axalarmmodule.http.resp.OtapCapResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class DeviceSupportInfoFromCapSubscriber(
    private val deviceId: String,
    private val result: (Boolean) -> Unit,
    private val mSubDeviceId: String,
    private val alarmDeviceVersion: String,
) : AXEcoSubscriber<OtapCapResp.PropActionCap>(
    null,
    false,
    deviceSerial = deviceId,
) {
    override fun onNext(t: OtapCapResp.PropActionCap) {
        val deactivation = Ref.BooleanRef()
        // Responses whose data is not a DeviceSupportInfoCap are ignored, so result is never
        // invoked and nothing is cached for them.
        when (val data = t.data) {
            is DeviceSupportInfoCap -> {
                data.items?.properties?.paramRangeInfo?.run {
                    deactivation.element = this.items?.properties?.oneTimeDeactivationMode?.enum?.contains("alarmOnly")?:false
                } ?: run { deactivation.element = true }
                result.invoke(deactivation.element)
                // 能力获取成功时才保存
                AlarmCacheHelper.groupMainScope.launch {
                    // The key joins both ids with a hyphen, so device A with subdevice B is stored
                    // as A-B.
                    AlarmCacheHelper.saveDeactivationInfo(
                        "$deviceId-$mSubDeviceId",
                        deactivation.element,
                        alarmDeviceVersion
                    )
                }
            }
        }
    }
}
