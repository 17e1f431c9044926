/*
 * Handles the reply of a password prompt for a LAN device found by SADP. Without a "password"
 * entry, it hands the device to the operator's remote configuration. With a password, it logs in
 * to the device's IPv4 address and the given port on an IO thread and maps the reply through
 * TinkDispatchAdapter kind 13. Results arrive on the main thread, at DeviceActionCallback on
 * success or TaskDispatcher kind 0x0b on error. The subscription is tied to the activity's
 * lifecycle, and on subscribe a DeviceDetailListener with id 14 shows loading.
 */
package ezpm.devicedetail2

import com.uber.autodispose.ObservableSubscribeProxy

import app.dbtask.AreaPictureAction
import ezpm.lanlogin.LanLoginParam
import app.login.server.TinkDispatchAdapter
import app.task.dispatch.DeviceActionCallback
import app.task2.TaskDispatcher
import hik.business.os.convergence.feature.device.detail.DeviceDetailActivity
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.pm.business.sadp.sdk.model.SADPDeviceModel

import java.util.function.Consumer

class DeviceLoginHandler(
    private val activity: DeviceDetailActivity,
    private val device: SiteDeviceModel,
    private val siteId: String,
    private val sadpDevice: SADPDeviceModel,
    private val port: Int
) : Consumer<Any?> {

    override fun accept(value: Any?) {
        // Throws if value is not a Map.
        val params = value as Map<*, *>
        val password = params["password"] as String?
        if (password == null) {
            val operator = activity.deviceOperator
            operator.clickRemoteConfig(activity, device, null, null, null, siteId)
            return
        }
        val ipv4Address = sadpDevice.iPV4Address
        val loginParam = LanLoginParam(ipv4Address, port, password)
        // A single dummy item starts the chain, so the login runs inside the stream on the IO
        // scheduler, not on the calling thread.
        val observable = io.reactivex.Observable.just("")
            .flatMap { AreaPictureAction(loginParam.ip, loginParam.port, loginParam.password).invoke(it) as io.reactivex.ObservableSource<Any?> }
            // The device-info reply of that login counts as a successful login (true), the step that
            // TinkDispatchAdapter kind 13 takes (ezpm.mapper.ResultMapper(13) is in no file).
            .flatMapSingle(TinkDispatchAdapter(13) as io.reactivex.functions.Function<Any?, io.reactivex.SingleSource<Any?>>)
        (observable
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .doOnSubscribe(DeviceDetailListener(activity, 14))
            .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(activity.bindAutoDispose()) as ObservableSubscribeProxy<Any?>)
            .subscribe(
                DeviceActionCallback(activity, device, sadpDevice, password, siteId),
                TaskDispatcher(activity, 0x0b, device, siteId)
            )
    }
}
