/*
 * Looks up a device on the platform by serial number and verification code through a search
 * service obtained from the router, then turns the callback's event code into one
 * SerialNumSearchEvent handed to the constructor callback. It also records whether the latest
 * result asked for network configuration, which the view model reads afterwards.
 */
package hik.common.os.deviceaccess.search

import android.content.Context
import app.router.RouterFacade
import hik.common.os.deviceaccess.base.service.IDeviceAccessSearchService
import hik.common.os.deviceaccess.base.union.DeviceAddEventExtraInfo
import hik.common.os.deviceaccess.base.union.EventLog

/**
 * 序列号添加设备用例层，向 ViewModel 抛出 [SerialNumSearchEvent]。
 */
class SerialNumSearchUseCase(
    private val eventCallback: (SerialNumSearchEvent) -> Unit,
) {
    /**
     * Only code 1002 sets this to true and only code 1001 sets it to false; every other code
     * leaves the previous value in place.
     */
    var isReconfigNetwork: Boolean = false
        private set

    fun searchDeviceBySerialNo(context: Context, verifyCode: String, serialNo: String) {
        RouterFacade.getInstance()
        // If no provider is registered, the cast yields null and the safe call turns the search
        // into a silent no-op that emits no event.
        val searchService = RouterFacade.findProvider(IDeviceAccessSearchService::class.java) as IDeviceAccessSearchService?
        searchService
            ?.searchDeviceInfoFromPlatform(
                context,
                verifyCode,
                serialNo,
            ) { deviceInfo, eventCode, errorDes, showRetry ->
                // 按平台返回的事件码分发
                when (eventCode) {
                    1001 -> {
                        deviceInfo?.let {
                            isReconfigNetwork = false
                            eventCallback(SerialNumSearchEvent.DeviceOnline(it))
                        }
                    }

                    1002 -> {
                        deviceInfo?.let {
                            isReconfigNetwork = true
                            eventCallback(SerialNumSearchEvent.DeviceNeedConfigNetwork(it, serialNo))
                        }
                    }

                    // The error and self-added cases pass the possibly null device through and
                    // replace a missing description with an empty string.
                    1003 -> {
                        eventCallback(
                            SerialNumSearchEvent.ShowError(
                                deviceInfo,
                                errorDes ?: "",
                                showRetry,
                            ),
                        )
                    }

                    1005 -> {
                        EventLog.event(
                            190008,
                            DeviceAddEventExtraInfo(serialNo, deviceInfo?.model).toMapWithInfo(),
                        )
                        eventCallback(SerialNumSearchEvent.DeviceAddedBySelf(deviceInfo, errorDes ?: ""))
                    }

                    1006 -> {
                        deviceInfo?.let {
                            eventCallback(SerialNumSearchEvent.ShowGuidePage(it))
                        }
                    }

                    // The device info is only checked for presence; the emitted event carries none
                    // of it.
                    1007 -> {
                        deviceInfo?.let {
                            eventCallback(SerialNumSearchEvent.ShowGuideToRegisterNewVNAccountPage)
                        }
                    }
                }
            }
    }
}
