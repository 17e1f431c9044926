/*
 * Subscriber that parses property shadow items to decide whether one-time deactivation supports
 * alarm-only mode. It writes the flag into the Ref shared with the caller, reports it, and caches
 * it under the device id with the version. Errors report false and cache nothing.
 */
package hik.common.os.axalarmmodule.nex

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.WiredDetectorSupportResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

/**
 * Description:获取单次布撤防能力
 */
class DeviceSupportInfoSubscriber(
    private val deviceId: String,
    private val result: (Boolean) -> Unit,
    private val deactivation: Ref.BooleanRef,
    private val alarmDeviceVersion: String,
) : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
    deviceSerial = deviceId
) {

    override fun onError(e: Throwable) {
        super.onError(e)
        result.invoke(false)
    }

    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
        // Each item overwrites the flag, so only the last item's value survives. An empty list
        // leaves the Ref's prior value, which is still reported and cached.
        t.forEach {
            deactivation.element = JsonUtils.formJson(
                it.value, WiredDetectorSupportResp::class.java
            )?.paramRangeInfo?.oneTimeDeactivationMode?.contains("alarmOnly") ?: false
        }
        result.invoke(deactivation.element)
        AlarmCacheHelper.groupMainScope.launch {
            AlarmCacheHelper.saveDeactivationInfo(deviceId, deactivation.element, alarmDeviceVersion)
        }
    }

}
