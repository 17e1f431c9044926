/*
 * Applies a module lock change to the card reader settings screen once the device accepts it. The
 * lock value is handed in when the request is made and copied onto the presenter only in onNext,
 * so the presenter keeps its old lock state if the request fails.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import com.hikvision.hikconnect.axiom2.http.bean.ModuleLockResp
import ezpm.subscriber.BaseISAPISubscriber

class CardReaderLockSubscriber(
        val presenter: CardReaderSettingPresenter,
        val moduleLock: ModuleLockResp.ModuleLock?,
        activity: CardReaderSettingActivity
    ) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {
    /**
     * The response body is not read; reaching onNext counts as success, and the screen is redrawn
     * from the presenter's cached card reader, capability and lock.
     */
    override fun onNext(resp: BaseResponseStatusResp) {
        presenter.view.dismissWaitingDialog()
        presenter.moduleLock = moduleLock
        presenter.view.bindDeviceSettings(presenter.cardReader, presenter.cardReaderCap?.cardReaderCap,
                presenter.moduleLock)
    }

    /**
     * Only the waiting dialog is closed here; presenter.moduleLock is left as it was before the
     * request.
     */
    override fun onError(e: Throwable) {
        presenter.view.dismissWaitingDialog()
        super.onError(e)
    }
}
