/*
 * Queries the cloud for the health status of a site's devices, filtered by system type, and stores
 * the returned list in the repository before returning it as a Result.
 */
package hik.business.os.convergence.feature.device.server

import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.model.bean.HmDevice
import hik.business.os.convergence.model.bean.param.SiteOperationsDeviceStatusSearchParam
import hik.business.os.convergence.model.repository.RepositoryManager
import hik.pm.business.hppfoundation.rx.awaitFirst

internal class DeviceStatusInfoLoader(
    private val siteId: String,
    private val realSystemType: Int
) {
    suspend fun load(): Result<List<HmDevice>> = runCatching {
        val searchParam = SiteOperationsDeviceStatusSearchParam(realSystemType)
        // The request is subscribed on the IO scheduler. Devices are stored in doOnNext, so the
        // cache is written only when a response arrives.
        CloudRetrofitClient.getInstance().api.queryDeviceHealthy(siteId, searchParam)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .map { response -> response.data }
            .doOnNext { devices -> RepositoryManager.getInstance().putHmDevices(siteId, devices) }
            .awaitFirst()
    }
}
