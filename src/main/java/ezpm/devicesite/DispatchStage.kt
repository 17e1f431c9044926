package ezpm.devicesite

import app.wifi.scan.WifiScanListener
import ezpm.dispatch.Action2
import hik.pm.business.sadp.sdk.DiscoveryOnlyDeviceManager
import hik.pm.business.sadp.sdk.model.SADPDeviceModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * The step of DiscoveryOnlyDeviceManager.ensureLogin (kind 16): takes a discovery-only
 * SADPDeviceModel and emits its SadpDeviceCapabilityV50, the capability query whose body stands in
 * ezpm.dispatch.Action2's default branch (built here with the same flag, host and kind). Written
 * from its three call sites (SadpServer.checkDevicePwdReset, DispatchFunction1 27,
 * DispatchFunction 25).
 */
class DispatchStage(
    @JvmField val forceLogin: Boolean,
    @JvmField val host: WifiScanListener,
    @JvmField val kind: Int
) : Function<Any, ObservableSource<Any>> {

    override fun apply(input: Any): ObservableSource<Any> {
        val model = input as SADPDeviceModel
        @Suppress("UNCHECKED_CAST")
        val query = Action2(forceLogin, host, kind) as Function1<Any?, Any?>
        val capability = Observable.defer { (query.invoke(model) as Single<Any>).toObservable() }
        // Judgement from the call sites: forceLogin = true (checkDevicePwdReset, no login yet) logs
        // in through the shared session first; false comes from steps that already hold a login.
        return if (forceLogin) {
            DiscoveryOnlyDeviceManager.login(model, null, null, host).flatMap { capability }
        } else {
            capability
        }
    }
}
