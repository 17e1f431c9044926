package ezpm.uiactions

import com.hikvision.hikconnect.axiom2.http.bean.USSDCapResp
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDActivity
import com.hikvision.hikconnect.axiom2.setting.ussd.USSDPresenter
import ezpm.clicks.ClickDispatcher
import ezpm.subscriber.BaseISAPISubscriber
import app.util4.AppLogger

class UssdCapabilityObserver(
    private val presenter: USSDPresenter,
    activity: USSDActivity
) : BaseISAPISubscriber<USSDCapResp>(activity) {

    override fun onNext(resp: USSDCapResp) {
        val v = presenter.view
        v.dismissWaitingDialog()
        // Both ussdCap and its command must be present. Otherwise the error layout (with its retry
        // button) is shown instead of the remainder query.
        if (resp.ussdCap != null && resp.ussdCap!!.command != null) {
            val cmd = resp.ussdCap!!.command!!
            // 8 is View.GONE and 0 is View.VISIBLE, so the input is hidden and the remainder
            // section shown.
            v.binding.inputLayout.visibility = 8
            v.binding.remainderLayout.visibility = 0
            AppLogger.logInfo("command", "command:" + cmd.min + "-" + cmd.max)
            v.binding.queryButton.setOnClickListener(ClickDispatcher(11, v, cmd))
        } else {
            v.showErrorLayout()
        }
    }

    /**
     * On error the dialog is dismissed and the error layout shown, as when no command is offered.
     */
    override fun onError(t: Throwable) { super.onError(t); presenter.view.dismissWaitingDialog(); presenter.view.showErrorLayout() }
}
