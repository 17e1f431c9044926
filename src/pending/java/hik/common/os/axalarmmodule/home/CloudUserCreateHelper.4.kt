package hik.common.os.axalarmmodule.home

import kotlinx.coroutines.launch
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import hik.common.os.axalarmmodule.http.DeviceDescriptionResp
import hik.common.os.axalarmmodule.http.api.AXEcoSubscriber
import hik.common.os.axalarmmodule.http.api.OtapHelper
import hik.common.os.axalarmmodule.http.api.PropListRequestHelper
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowReq
import hik.common.os.axalarmmodule.http.req.ys.MultiPropShadowResp
import hik.common.os.axalarmmodule.http.resp.UserPermissionCapResp
import hik.common.os.axalarmmodule.utils.AlarmCacheHelper
import java.util.concurrent.atomic.AtomicInteger

class CloudUserCreateHelper(
    private val deviceId: String
) : PropListRequestHelper.PropListDataListener {

    private val userPermissionCapList = mutableListOf<UserPermissionCapResp>()
    private var requestError: Boolean = false

    /**
     * Counts requests still in flight: raised before each request is sent and lowered when it
     * finishes, so a value of zero means none is pending.
     */
    private val requestCount = AtomicInteger(0)
    private fun getUserPermissionCap() {
        requestCount.incrementAndGet()
        val multiPropShadowReq = MultiPropShadowReq()
        // If multiDevicePropReqList is null, neither property is added but the request is still
        // sent.
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "UserMgr",
                propId = "UserPermissionCapList"
            )
        )
        multiPropShadowReq.multiDevicePropReqList?.add(
            MultiPropShadowReq.MultiDevicePropReqListDTO(
                deviceId,
                "InfoMgr",
                propId = "DeviceDescription"
            )
        )

        OtapHelper.getMultiPropFromShadow(
            deviceId,
            arrayListOf(deviceId),
            multiPropShadowReq
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(object :
                AXEcoSubscriber<List<MultiPropShadowResp.PropShadowItem>>(
                    showToast = false,
                    deviceId = deviceId
                ) {
                override fun finally_() {
                    super.finally_()
                    // Lowered before onRequestComplete so the count it sees no longer includes
                    // this request.
                    requestCount.decrementAndGet()
                    onRequestComplete()
                }

                override fun onError(e: Throwable) {
                    super.onError(e)
                    requestError = true
                }

                override fun onNext(t: List<MultiPropShadowResp.PropShadowItem>) {
                    // Cleared first so each response replaces the previous capability list instead
                    // of adding duplicates to it.
                    userPermissionCapList.clear()
                    t.forEach {
                        // Only items whose data is a list are examined; items holding any other
                        // shape are ignored.
                        if (it.data is List<*>) {
                            ((it.data) as List<*>).forEach { data ->
                                if (it.propId == "UserPermissionCapList" && data is UserPermissionCapResp) {
                                    userPermissionCapList.add(data)
                                } else if (it.data is DeviceDescriptionResp) {
                                    (it.data as DeviceDescriptionResp).also { data ->
                                        dataManager.deviceDescription = data.deviceDescription
                                        // A null subDeviceType is stored as an empty string.
                                        dataManager.subDeviceType = data.subDeviceType ?: ""
                                        AlarmCacheHelper.groupMainScope.launch { deviceDescriptionUpdate(data) }
                                    }
                                }
                            }
                        }
                    }
                }
            })
    }
}
