package ezpm.eventvideo

import com.hikvision.hikconnect.axiom2.setting.eventvideo.EventVideoSettingPresenter
import ezpm.subscriber.BaseISAPISubscriber

class EventVideoSaveObserver(
    val presenter: EventVideoSettingPresenter,
    val enabled: Boolean
) : BaseISAPISubscriber<Any>() {
    /**
     * After the save, a back press leaves the screen and a channel-row tap opens the channel
     * picker (enabled is the save's isBackAction), before the waiting dialog closes.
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
        presenter.activity.handleBackPress(enabled)
    }

    override fun onNext(result: Any) = Unit
}
