/*
 * Base for device activation use cases. Subclasses implement the verification-code, openHikServer
 * and activation steps, report progress through emit, and run Rx work through subscribeAsync.
 * Every subscription made there goes into one CompositeDisposable. onDestroy sets isCleared and
 * disposes that container, after which emit drops all events.
 */
package hik.common.os.deviceaccess.base.activate

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import hik.common.os.deviceaccess.base.common.ap.ApDeviceInfo

abstract class BaseActivateUseCase(
    val apDeviceInfo: ApDeviceInfo,
    private val eventCallback: (ActivateEvent) -> Unit
) {
    private val compositeDisposable = CompositeDisposable()

    var isCleared = false
    var isDeviceConfig = false

    fun emit(event: ActivateEvent) {
        // Events emitted after onDestroy are discarded, so late async results do not reach the
        // caller's callback.
        if (!isCleared) {
            eventCallback.invoke(event)
        }
    }

    open fun onDestroy() {
        isCleared = true
        compositeDisposable.dispose()
    }


    /**
     * Does nothing by default. Subclasses that support wizard setup override this and
     * searchAndSetRegionParams.
     */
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
        observable: Observable<T>,
        observer: Observer<T>,
        observableScheduler: Scheduler = Schedulers.io(),
        subscriberScheduler: Scheduler = AndroidSchedulers.mainThread(),
    ) {
        // doOnSubscribe adds the disposable as soon as the subscription starts, so onDestroy can
        // cancel work still in flight. An add after dispose disposes the subscription at once.
        observable.subscribeOn(observableScheduler)
            .observeOn(subscriberScheduler)
            .doOnSubscribe { compositeDisposable.add(it) }
            .subscribe(observer)

    }
}
