/*
 * Handles the answer to an unlock request for a card reader's module lock. On success it shows a
 * toast, marks the cached lock as unlocked and redraws the settings screen.
 */
package ezpm.extdev

import com.hikvision.hikconnect.axiom2.R
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingActivity
import com.hikvision.hikconnect.axiom2.extdev.CardReaderSettingPresenter
import com.hikvision.hikconnect.axiom2.http.bean.BaseResponseStatusResp
import ezpm.subscriber.BaseISAPISubscriber

class CardReaderUnlockSubscriber(
        val presenter: CardReaderSettingPresenter,
        activity: CardReaderSettingActivity
    ) : BaseISAPISubscriber<BaseResponseStatusResp>(activity) {

    override fun onNext(resp: BaseResponseStatusResp) {
        presenter.view.showToast(R.string.unlock_success)

        // The status is changed locally without a new query; if presenter.moduleLock is null,
        // nothing changes and the redraw shows no lock.
        presenter.moduleLock?.status = "unlock"
        presenter.view.bindDeviceSettings(presenter.cardReader, presenter.cardReaderCap?.cardReaderCap,
                presenter.moduleLock)
    }

    /**
     * Dismissing the dialog is done in this override rather than in onNext.
     */
    override fun finally_() {
        presenter.view.dismissWaitingDialog()
    }
}
