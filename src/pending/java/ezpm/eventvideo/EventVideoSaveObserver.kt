package ezpm.eventvideo

import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingPresenter
import ezpm.subscriber.BaseISAPISubscriber

class EventVideoSaveObserver(
    val presenter: EventVideoSettingPresenter,
    val enabled: Boolean
) : BaseISAPISubscriber<Any>() {
    /**
     * Refresh the switch to the saved value before closing the waiting dialog.
     */
    override fun onComplete() {
        finally_()
        presenter.activity.dismissWaitingDialog()
    }

    override fun onError(e: Throwable) {
        super.onError(e)
        presenter.activity.dismissWaitingDialog()
    }

    override fun finally_() {
        presenter.activity.refreshEventVideoSwitch(enabled)
    }

    override fun onNext(result: Any) = Unit
}
