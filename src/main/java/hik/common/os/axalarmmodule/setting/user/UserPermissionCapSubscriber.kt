/*
 * Consumes one device's property-shadow response, passing the view to the base subscriber, and
 * fills UserManager's permission list and device description from it. Each UserPermissionCapResp
 * inside a list-valued UserPermissionCapList item is collected. A DeviceDescriptionResp item
 * updates the device's data manager and is saved to the cache asynchronously. Errors set
 * UserManager.requestError. In finally_ the shared requestCount is decremented and then
 * UserManager.onRequestComplete is called, with no context needed.
 */
package hik.common.os.axalarmmodule.setting.user

import hik.common.os.axalarmmodule.common.base.BaseContract
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.launch

class UserPermissionCapSubscriber(
    view: BaseContract.View?,
    deviceId: String
) : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(view, deviceSerial = deviceId) {
    override fun finally_() {
        super.finally_()
        // Must come before onRequestComplete so the count is already lowered when completion is
        // checked.
        UserManager.requestCount.decrementAndGet()
        UserManager.onRequestComplete()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        // Only records the failure; the permission list is not cleared on this path.
        UserManager.requestError = true
    }

    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
        UserManager.userPermissionCapList.clear()
        // Items whose data is neither a list nor a DeviceDescriptionResp are ignored.
        t.forEach { item ->

            if (item.data is List<*>) {
                (item.data as List<*>).forEach { data ->
                    when (item.propId) {
                        "UserPermissionCapList" -> {
                            // Elements of other types, and lists under any other propId, are
                            // skipped without error.
                            if (data is UserPermissionCapResp) {
                                UserManager.userPermissionCapList.add(data)
                            }
                        }

                        else -> {
                            // do nothing
                        }
                    }
                }

            } else if (item.data is DeviceDescriptionResp) {
                UserManager.deviceDescriptionResp = item.data as DeviceDescriptionResp
                UserManager.dataManager(UserManager.deviceId).deviceDescription = UserManager.deviceDescriptionResp?.deviceDescription
                UserManager.dataManager(UserManager.deviceId).subDeviceType = UserManager.deviceDescriptionResp?.subDeviceType ?: ""
                // The coroutine reads deviceDescriptionResp when it runs, so a later response may
                // be the one saved.
                AlarmCacheHelper.groupMainScope.launch {
                    AlarmCacheHelper.saveDeviceDescription(
                        UserManager.deviceId,
                        UserManager.deviceDescriptionResp
                    )
                }
            }
        }
    }

}
