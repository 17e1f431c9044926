/*
 * Receives the Optional from the cloud search and turns it into the caller's two callbacks.
 * Completion is ignored and errors are only logged.
 */
package app.webview2

import hik.business.os.convergence.utils.JsonUtils
import app.log.Logger2 as AppLog
import io.reactivex.observers.DisposableObserver
import hik.common.os.deviceaccess.core.AddDeviceDataInstance
import hik.common.os.deviceaccess.entry.device.search.SearchDeviceInfo
import hik.common.os.deviceaccess.netconnect.RemoteSearchResult
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

class SearchResultSubscriber(private val onSearchSucceeded: () -> Unit, private val onDeviceInfo: (SearchDeviceInfo) -> Unit) : DisposableObserver<Optional<RemoteSearchResult>>() {
    override fun onComplete() {
    }

    override fun onError(e: Throwable) {
        AppLog.d("DeviceAccessModule", "searchDeviceInfoWhenConfigCompleted onError: " + JsonUtils.toJson2(e))
    }

    override fun onNext(result: Optional<RemoteSearchResult>) {
        AppLog.d("DeviceAccessModule", "searchDeviceInfoWhenConfigCompleted onNext: ${result.getOrNull()?.errorCode}")
        // Any present result counts as success, whatever its errorCode.
        if (result.isPresent) {
            onSearchSucceeded()
        }
        // Device info is passed on only when errorCode is -1. A result from SearchDeviceCallable's
        // success path always has searchInfo set and errorCode -1, so both callbacks fire for it.
        if (result.getOrNull()?.searchInfo != null && result.get().errorCode == -1) {
            AddDeviceDataInstance.instance.netConfigPurpose
            result.get().searchInfo?.let(onDeviceInfo)
        }
    }
}
