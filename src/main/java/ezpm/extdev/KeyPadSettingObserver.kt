/*
 * Handles the reply to an unlock request on the keypad settings screen. On success it shows a
 * toast, marks the presenter's module lock as unlocked and redraws the keypad settings from the
 * presenter's cached data.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.KeyPadSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import ezpm.subscriber.BaseISAPISubscriber

class KeyPadSettingObserver constructor(
    val presenter: KeyPadSettingPresenter?,
    activity: KeyPadSettingActivity?
) :
    BaseISAPISubscriber<Any>(activity) {
    override fun onNext(objects: Any) {
        // The cast only asserts the reply type; any other type throws ClassCastException.
        objects as BaseResponseStatusResp
        presenter!!.view!!.showToast(R.string.unlock_success)
        // Setting status first means showKeypadSettings receives the already unlocked moduleLock.
        presenter.moduleLock?.status = "unlock"
        presenter.run {
            view!!.showKeypadSettings(keypadInfo, keypadCap?.keypadCap, moduleLock)
        }
    }

    override fun finally_() {
        presenter!!.view!!.dismissWaitingDialog()
    }
}
