package ezpm.mapper

import io.reactivex.Observable

/**
 * The flatMap step of HPPDeviceAccessNormalService.requestTokenAndRouter2DeviceAddPage after the
 * cloud add (kind 12, handed to RxJava through ezpm.callback.CallbackDispatcher kind 28). What
 * this step does is in no file: the pre-info with the user token passes on unchanged.
 */
class AddResultFlatMapper(@JvmField val kind: Int) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        // its effect is in no file: the add result passes on unchanged
        12 -> Observable.just(p1!!)
        else -> throw IllegalStateException("AddResultFlatMapper kind $kind is no function")
    }
}
