package ezpm.sadp4

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

/**
 * The SADP unbind of one device, built by app.gson.construct.SadpDeviceObservable for
 * UnbindDevicePresenter.unbindBySadp with the device's uniform id and the password it was handed;
 * the presenter takes completion as success and an error as failure. This operation fails because
 * the device SDK's unbind call is in no file.
 */
class UnbindCompletable(private val uniformDevId: String?, private val password: String?) : CompletableOnSubscribe {

    override fun subscribe(emitter: CompletableEmitter) {
        // The device SDK's unbind call (and its constants) is in no file.
        emitter.onError(UnsupportedOperationException("the SADP unbind call of $uniformDevId is in no file"))
    }
}
