/*
 * One callable whose phase selects its role in a language switch. Phase 0 receives the device's
 * accepted response, marks the target row, resets the retry counters and starts polling the
 * status; phase 1 receives the request error and calls onSwitchFailed. Phase 2 builds one status
 * request per polling tick, and any other phase passes the Boolean result to onPollingResult. The
 * phase 2 and 3 instances are created inside phase 0.
 */
package ezpm.languageswitch

import android.os.SystemClock
import com.hikvision.hikconnect.axiom2.http.bean.ResponseStatus
import app.device.server.DeviceServer
import app.device.server.ResponseMapper
import ezpm.devicesite.SiteDeviceRepository
import ezpm.devicetask.DeviceOperationHandler
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import ezpm.session2.LoginCallbackDispatcher
import hik.business.os.convergence.app.retrofit.cloud.CloudRetrofitClient
import hik.business.os.convergence.feature.site.detail.model.SiteDeviceModel
import hik.business.os.convergence.model.bean.param.DeviceSerialSiteIdParam
import hik.business.os.convergence.model.bean.param.SiteSystemType
import java.util.concurrent.TimeUnit

class SwitchLanguageAction(
    private val presenter: LanguageListPresenter,
    private val phase: Int
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val presenter = presenter
        if (phase == 0) {
            val status = p1 as ResponseStatus
            // The target row is shown as selected before any poll confirms it.
            presenter.markSelected(presenter.targetLanguage)
            presenter.retryCount = 0
            presenter.lastRequestTime = SystemClock.elapsedRealtime()
            val pollAction = SwitchLanguageAction(presenter, 2)
            val resultAction = SwitchLanguageAction(presenter, 3)
            // poll the switch status 15 times, every 3 s after a 5 s delay
            presenter.pollingSubscription = Observable.intervalRange(
                0L,
                15L,
                5L,
                3L,
                TimeUnit.SECONDS,
                io.reactivex.schedulers.Schedulers.single()
            ).flatMap { pollAction.invoke(it) as Observable<Boolean> }
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { resultAction.invoke(it) }
            return Unit
        } else if (phase == 1) {
            val e = p1 as Throwable
            return LanguageListPresenter.onSwitchFailed(presenter)
        } else {
            if (phase == 2) {
                // Counted when the request is built, so after the 15th tick retryCount is 15.
                presenter.retryCount++
                val currentDevice = presenter.siteDevice!!
                val devices = ArrayList<SiteDeviceModel>()
                devices.add(currentDevice)
                DeviceServer.getInstance()
                val deviceId = presenter.deviceId
                val siteId = currentDevice.siteId
                var systemType = SiteSystemType.HPC.value
                // The system type defaults to HPC and becomes HCT when isHcbDevice returns true
                // for this site and device.
                if (SiteDeviceRepository.getInstance().isHcbDevice(siteId, deviceId)) {
                    systemType = SiteSystemType.HCT.value
                }
                val params =
                    DeviceSerialSiteIdParam(deviceId, siteId, systemType)
                // onErrorReturn turns a failed request into an emitted value, so one error does
                // not end the polling stream.
                return CloudRetrofitClient.getInstance().api
                    .fetchLanguageChangeStatus(params)
                    .map(ResponseMapper(18))
                    .onErrorReturn(LoginCallbackDispatcher(23))
                    .doOnNext(DeviceOperationHandler(deviceId, 18))
            } else {
                return LanguageListPresenter.onPollingResult(
                    presenter,
                    p1 as Boolean
                )
            }
        }
    }
}
