/*
 * Handles the response to a keypad lock request. Success or failure both close the waiting dialog
 * first. On success, the requested lock is stored on the presenter and the keypad settings view is
 * redrawn. On failure, the error goes to the base subscriber.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import ezpm.subscriber.BaseISAPISubscriber

class KeypadLockCallback(
    val presenter: KeyPadSettingPresenter,
    val lock: ModuleLockResp.ModuleLock,
    activity: KeyPadSettingActivity
) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()

        super.onError(e)
    }

    override fun onNext(o: BaseResponseStatusResp) {

        presenter.view.dismissWaitingDialog()
        // The lock is stored only after the device accepts the request, so a failed request keeps
        // the earlier lock on screen.
        presenter.moduleLock = lock
        presenter.view.showKeypadSettings(presenter.keypadInfo, presenter.keypadCap?.keypadCap, presenter.moduleLock)
    }

}
