/*
 * Receives property-shadow items for a device, works out whether one-time "alarmOnly" deactivation
 * is supported, and reports that through the callback. The answer is also written into the shared
 * Ref so the caller can read it afterwards, then cached for the device under the data manager's
 * version on the group main scope.
 */
package hik.common.os.axalarmmodule.main

import hik.common.os.axalarmmodule.common.utils.JsonUtils
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.WiredDetectorSupportResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.launch

internal class DeactivationSubscriber(
    private val deviceId: String,
    private val result:(Boolean) -> Unit,
    private val deactivation: Ref.BooleanRef,
    private val presenter: SystemDevicePresenter
) : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {

    override fun onError(e: Throwable) {
        super.onError(e)
        // Any failure is reported as "not supported", so the callback fires on both paths.
        result(false)
    }

    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
        // the last item decides whether "alarmOnly" deactivation is supported
        t.forEach {
            val info = JsonUtils.formJson(it.value, WiredDetectorSupportResp::class.java)?.paramRangeInfo
            // Each item overwrites the flag, so items [supported, unsupported] end as false, and
            // an empty list keeps whatever the Ref already held.
            deactivation.element = info?.oneTimeDeactivationMode?.contains("alarmOnly") == true
        }

        result(deactivation.element)
        // The callback runs first; the cache write is launched afterwards and does not block it.
        AlarmCacheHelper.groupMainScope.launch {
            AlarmCacheHelper.saveDeactivationInfo(deviceId, deactivation.element, presenter.dataManager.version)
        }
    }
}
