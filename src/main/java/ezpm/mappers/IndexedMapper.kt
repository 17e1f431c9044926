package ezpm.mappers

import io.reactivex.Observable
import io.reactivex.functions.Function

/**
 * A flatMap step chosen by kind. Written from its one builder: DeviceUpgradePresenter2.startUpgradeFlow
 * builds kind 9, the step after the upgrade-update request has yielded TRUE; its subscriber
 * (PinCodeConsumer type 1) ignores the value and only reports that the upgrade started.
 */
class IndexedMapper(val kind: Int) : Function<Any?, Observable<Any?>> {

    override fun apply(value: Any): Observable<Any?> {
        // Kind 9: what this step adds is in no file; the value is handed on unchanged.
        return Observable.just(value)
    }
}
