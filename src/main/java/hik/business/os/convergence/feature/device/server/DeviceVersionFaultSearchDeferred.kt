/*
 * Asks the cloud API for version fault records of one site's devices and returns them as a Result.
 * A response whose success flag is false is turned into a RemoteException that carries the
 * server's error message, and runCatching reports it as a failure.
 */
package hik.business.os.convergence.feature.device.server

import android.os.RemoteException
import app.device.server.DeviceServer
import io.reactivex.schedulers.Schedulers
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.param.RequestDeviceVersionParam
import hik.business.os.convergence.model.bean.param.RequestDeviceVersionResponse
import hik.pm.business.hppfoundation.rx.split

suspend fun deviceVersionFaultSearchDeferred(siteId: String): Result<RequestDeviceVersionResponse> = runCatching {
    DeviceServer.getInstance()
    CloudRetrofitClient.getInstance().api
        .deviceVersionFaultSearch(
            RequestDeviceVersionParam().apply {
                this.searchType = 1
                this.siteId = siteId
            })
        .subscribeOn(Schedulers.io())
        .map { data ->
            if (data.success) {
                data.data
            } else {
                throw RemoteException(data.errorMessage)
            }
        }
        .split()
}
