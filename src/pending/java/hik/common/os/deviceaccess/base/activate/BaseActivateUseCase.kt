package hik.common.os.deviceaccess.base.activate

import ezpm.rx0.a0
import ezpm.rx0.h0
import ezpm.rx0.m0
import app.rx.schedule.f
import ezpm.tx0.b
import ezpm.ux0.a
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo

/**
 * Events go out through emit; once onDestroy has run, later events are dropped and kept
 * subscriptions are disposed.
 */
abstract class BaseActivateUseCase(
    val apDeviceInfo: ApDeviceInfo,
    private val eventCallback: (ActivateEvent) -> Unit
) {
    private val compositeDisposable = a()

    var isCleared = false
    var isDeviceConfig = false

    fun emit(event: ActivateEvent) {
        // Results that arrive after onDestroy are swallowed here instead of reaching the callback.
        if (!isCleared) {
            eventCallback.invoke(event)
        }
    }

    open fun onDestroy() {
        // Set before disposing, so any event raised while disposing is already dropped.
        isCleared = true
        compositeDisposable.dispose()
    }


    open fun getWizardParams(deviceIp: String, httpPort: Int) {}

    open fun searchAndSetRegionParams(
        deviceIp: String,
        httpPort: Int,
        selectAreaId: Int,
        callBack: (Boolean) -> Unit
    ) {
    }

    abstract fun getVerificationCode(password: String)

    abstract fun openHikServer(verifyCode: String, password: String)

    abstract fun activateDevice(password: String)

    /**
     * Subscribes on [observableScheduler], observes on [subscriberScheduler] and keeps the
     * subscription so that it is disposed in [onDestroy].
     */
     fun <T> subscribeAsync(
        observable: a0<T>,
        observer: h0<T>,
        observableScheduler: m0 = f.c,
        subscriberScheduler: m0 = b.a(),
    ) {
        observable.subscribeOn(observableScheduler)
            .observeOn(subscriberScheduler)
            .doOnSubscribe { compositeDisposable.a(it) }
            .subscribe(observer)

    }
}
