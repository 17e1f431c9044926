/*
 * Polls the cloud for a device by serial, on the calling thread, until it is found or the caller's
 * predicate says to stop. Each round makes one blocking cloud call. On success, it builds a
 * SearchDeviceInfo, calls onSearchComplete and returns a present Optional; on failure, it waits
 * three seconds and tries again. SearchResultSubscriber takes the same Optional type.
 */
package app.webview2

import app.device.server.DeviceServer
import hik.business.os.convergence.utils.JsonUtils
import app.log.Logger2 as AppLog
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import hik.common.os.deviceaccess.netconnect.RemoteSearchResult
import hik.pm.business.hppfoundation.error.ErrorMapper
import java.util.Optional
import java.util.concurrent.Callable

class SearchDeviceCallable(
    private val serial: String,
    private val shouldContinueSearch: () -> Boolean,
    private val onSearchComplete: () -> Unit
) : Callable<Optional<RemoteSearchResult>> {
    override fun call(): Optional<RemoteSearchResult> {
        // One result object is reused across rounds, which is why each round resets errorCode to
        // -1 before trying.
        val remoteSearchResult = RemoteSearchResult()
        // 循环查询云端设备，直到查到设备或停止搜索
        while (shouldContinueSearch()) {
            AppLog.d("DeviceAccessModule", "searchDeviceInfoWhenConfigCompleted 云设备循环搜索中")
            remoteSearchResult.errorCode = -1
            try {
                // blockingFirst blocks the thread and throws if the call fails or emits nothing.
                // Only the arrival of a value decides success; the info is built from the serial
                // and the stored device type.
                DeviceServer.getInstance().getOblatixInfo(serial).blockingFirst()
                val searchInfo = SearchDeviceInfo()
                searchInfo.model = AddDeviceDataInstance.instance.deviceType
                searchInfo.subSerial = serial
                remoteSearchResult.searchInfo = searchInfo
            } catch (ex: Exception) {
                ErrorMapper.toErrorInfo(ex)
                // A failure sets errorCode to 1 and clears searchInfo, so the check below fails
                // and the loop waits.
                remoteSearchResult.errorCode = 1
                remoteSearchResult.searchInfo = null
            }
            // A found device keeps errorCode at -1, which passes the <= 0 check.
            if (remoteSearchResult.searchInfo != null && remoteSearchResult.errorCode <= 0) {
                AppLog.d(
                    "DeviceAccessModule",
                    "searchDeviceInfoWhenConfigCompleted 搜索设备结果：" + JsonUtils.toJson2(remoteSearchResult)
                )

                onSearchComplete()
                return Optional.ofNullable(remoteSearchResult)
            } else {
                try {
                    // A failed or interrupted sleep is caught and printed, and the loop then
                    // checks shouldContinueSearch again.
                    Thread.sleep(3000L)
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
        // When polling stops before a device is found, an empty Optional is returned and
        // onSearchComplete is not called.
        return Optional.ofNullable(null)
    }
}
