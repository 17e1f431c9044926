package app.device.addsuccess

import androidx.core.util.Supplier
import app.executors.ContentHelpers
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import java.util.concurrent.TimeUnit

/**
 * Also a Supplier: get hands back the same list reference it was built with (the searched
 * serials when it polls, the (name, serial) pairs when it feeds the ops-pack entrance dialog).
 */
class DevicePollSource(private val cloudSearchDeviceList: ArrayList<*>?) :
    Supplier<List<Pair<*, String>>>, ObservableOnSubscribe<Boolean?> {
    override fun subscribe(emitter: ObservableEmitter<Boolean?>) {
        // Stays true until every searched device reports online
        val online = java.util.concurrent.atomic.AtomicBoolean(true)
        val polling = Observable.interval(0L, 3, TimeUnit.SECONDS)
            .flatMap { countBoolean ->
                ModelArrayType.getWifiDeviceStatus(
                    cloudSearchDeviceList as ArrayList<String?>?
                )
            }
            .takeWhile { o -> online.get() }
            .map { integerDeviceStatusListMap ->
                if (integerDeviceStatusListMap == null || integerDeviceStatusListMap.get(ProjectEntryCoordinator.DEVICE_STATUS_ONLINE) == null) {
                    // A missing map or missing online entry counts as not yet online.
                    return@map false
                }
                val deviceStatusList =
                    integerDeviceStatusListMap.get(ProjectEntryCoordinator.DEVICE_STATUS_ONLINE)!!
                // True only when the online list is non-empty and as long as the searched list.
                // For example, 3 of 3 online gives true and 2 of 3 gives false.
                if (!deviceStatusList.isEmpty()
                    && deviceStatusList.size == cloudSearchDeviceList!!.size
                ) {
                    // Clearing the flag makes takeWhile stop at the next status result.
                    online.set(false)
                    return@map true
                }
                false
            }
        // Each poll result, the poll's error and its end are handed to this source's emitter (a
        // subscription with no consumers would leave the created Observable silent).
        emitter.setDisposable(
            ContentHelpers.applyIoMain(polling)
                .subscribe({ emitter.onNext(it) }, { emitter.onError(it) }, { emitter.onComplete() })
        )
    }

    override fun get(): List<Pair<*, String>> {
        return this.cloudSearchDeviceList as List<Pair<*, String>>
    }
}
