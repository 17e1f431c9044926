package ezpm.sadpsearch

import callback.registry.DeviceUpgradeServer
import ezpm.sadpcallback.SadpSearchCallback
import hik.pm.business.sadp.sdk.SadpServer
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * The search step of DeviceDetailActivity.bindDeviceInfo when SADP is already running, written from
 * that call site: the running server is only refreshed, with the same device listener that the start
 * branch hands over (SadpSearchCallback kind 27), as LanDeviceBatchUpgradePresenter refreshes a
 * running server with its own listener.
 */
class SadpSearchFunction(
    @JvmField val server: DeviceUpgradeServer,
    @JvmField val siteId: String?
) : Function<Int, ObservableSource<Boolean>> {

    override fun apply(t: Int): ObservableSource<Boolean> {
        val search: Observable<Boolean> =
            SadpServer.getInstance().refreshSadp(SadpSearchCallback(27, server, siteId))
        return search
    }
}
