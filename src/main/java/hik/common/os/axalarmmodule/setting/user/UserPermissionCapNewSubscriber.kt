/*
 * Applies the result of one device's property-shadow request to UserManager's shared state. onNext
 * rebuilds userPermissionCapList from list items under the UserPermissionCapList property, and a
 * DeviceDescriptionResp item updates the device's description and is cached in the background.
 * onError only raises UserManager.requestError. finally_ lowers the shared requestCount and then
 * hands the context to UserManager's completion handling.
 */
package hik.common.os.axalarmmodule.setting.user

import android.content.Context
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import kotlinx.coroutines.launch

class UserPermissionCapNewSubscriber(
    private val context: Context?,
    deviceId: String
) : AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(deviceSerial = deviceId) {

    override fun finally_() {
        super.finally_()
        // Decremented first, so the count is already lowered when onRequestCompleteNew runs.
        UserManager.requestCount.decrementAndGet()
        // Needs a non-null context: the !! throws if the subscriber was built with null.
        UserManager.onRequestCompleteNew(context!!)
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        UserManager.requestError = true
    }

    override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
        // Cleared first, so the list holds only this response's entries; an empty response leaves
        // it empty.
        UserManager.userPermissionCapList.clear()
        t.forEach { item ->

            if (item.data is List<*>) {
                (item.data as List<*>).forEach { data ->
                    when (item.propId) {
                        "UserPermissionCapList" -> {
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
                // The coroutine reads UserManager.deviceDescriptionResp when it runs, not at
                // launch; a missing subDeviceType was already stored as an empty string.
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
